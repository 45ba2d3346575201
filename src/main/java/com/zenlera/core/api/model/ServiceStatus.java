/*
 * Wraps one AccountStatus read from the type key, null when absent.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.AccountStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Service status.
 */
public class ServiceStatus implements Serializable {
    @SerializedName("type") public AccountStatus type;
}
