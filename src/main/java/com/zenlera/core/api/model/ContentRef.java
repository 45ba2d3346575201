/*
 * Carries a content item's id, title, type, URN and resource references as a plain record mapped
 * by Gson, with no defaults or logic.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.ContentType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Content summary
 * This class includes most relevant content information
 */
public class ContentRef implements Serializable {
    @SerializedName("id") public long id;
    @SerializedName("title") public String title;
    @SerializedName("type") public ContentType type;
    @SerializedName("resources") public List<ResourceRef> resources;
    @SerializedName("urn") public String urn;
}
