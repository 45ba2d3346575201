/*
 * Wraps one PersonRole under the type key so Gson can map it.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.PersonRole;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * GSON wrapper for {@link PersonRole}.
 */
public class ServiceKindHolder implements Serializable {
    @SerializedName("type") public PersonRole type;
}
