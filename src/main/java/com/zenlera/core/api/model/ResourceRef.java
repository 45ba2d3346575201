/*
 * Identifies a resource by numeric id and a free-form type string, which MediaItem lookups compare
 * to asset type names.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Resource reference.
 */
public class ResourceRef implements Serializable {
    @SerializedName("id") public long id;
    @SerializedName("type") public String type;

    public ResourceRef() {
        // empty.
    }

    public ResourceRef(long id, String type) {
        this.id = id;
        this.type = type;
    }
}
