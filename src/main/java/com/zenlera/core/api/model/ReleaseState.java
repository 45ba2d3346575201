/*
 * Holds a release type and title, both defaulting to RELEASED, so content without this field reads
 * as released.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Release information.
 */
public class ReleaseState implements Serializable {
    @SerializedName("title") public String title = com.zenlera.core.api.models.ReleaseState.RELEASED.getTitle();
    @SerializedName("type") public com.zenlera.core.api.models.ReleaseState type = com.zenlera.core.api.models.ReleaseState.RELEASED;
}
