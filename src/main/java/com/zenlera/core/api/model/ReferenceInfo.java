/*
 * Refers to content by id and content type, with a title for display.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.ContentType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reference information.
 */
public class ReferenceInfo implements Serializable {
    @SerializedName("id") public long id;
    @SerializedName("type") public ContentType type;
    @SerializedName("title") public String title;
}
