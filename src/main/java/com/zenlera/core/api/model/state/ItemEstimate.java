/*
 * Serializable, Gson-mapped record pairing a content id and type with the viewer's reaction; the
 * constructor stores all three values as given, without checks.
 */
package com.zenlera.core.api.model.state;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.ViewerReaction;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemEstimate implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public ContentType type;
    @SerializedName("estimate")
    public ViewerReaction estimate;

    public ItemEstimate(long id, ContentType type, ViewerReaction estimate) {
        this.id = id;
        this.type = type;
        this.estimate = estimate;
    }
}
