/*
 * Wraps a Gson-deserialized content payload: a top-level search style plus a nested ContentData
 * record, with accessors that read through data. The channel and episode checks compare the raw
 * type string with the string form of a ContentType constant. A missing adult or rating object is
 * read as not adult and as age -1. Every accessor dereferences data, so calling one on a response
 * without a "data" object throws NullPointerException.
 */
package com.zenlera.core.api.model.content;

import com.zenlera.core.api.models.AgeAudience;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.models.SearchStyle;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentResponse implements Serializable {

    @SerializedName("type")
    public SearchStyle type;
    @SerializedName("data")
    public ContentData data;

    public static class ContentData implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("type")
        public String type;
        @SerializedName("title")
        public String title;
        @SerializedName("adult")
        public CategoryInfo adult;
        @SerializedName("rating")
        public Rating rating;
        @SerializedName("urn")
        public String urn;
        @SerializedName("name")
        public String name;

    }

    public boolean isChannel() {
        // The constant is on the left of equals, so a null data.type yields false rather than an
        // exception.
        return ContentType.CHANNEL.toString().equals(data.type);
    }

    public boolean isEpisode() {
        return ContentType.EPISODE.toString().equals(data.type);
    }

    public boolean isAdult() {
        return data.adult != null && data.adult.category == AgeAudience.ADULT;
    }

    public int getAge() {
        // -1 stands for no rating object; a Rating present but with a null inner rating still
        // throws.
        return data.rating != null ? data.rating.rating.getAge() : -1;
    }

    public long getId() {
        return data.id;
    }

    public String getTitle() {
        return data.title;
    }

    public String getName() {
        return data.name;
    }

    public String getType() {
        return data.type;
    }

    public String getUrn() {
        return data.urn;
    }
}
