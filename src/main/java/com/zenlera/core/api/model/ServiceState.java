/*
 * Pairs a service type with its status, where the status itself wraps an AccountStatus.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.ServiceType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Service state.
 */
public class ServiceState implements Serializable {
    @SerializedName("type") public ServiceType type;
    @SerializedName("state") public ServiceStatus state;
}
