package com.zenlera.core.api.model;

import com.zenlera.core.api.models.AgeAudience;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Basic meta data.
 */
public class ContentSummary implements Serializable {
    @SerializedName("id") public long id;
    @SerializedName("title") public String title;
    @SerializedName("rating") public AgeRating rating;
    /**
     * Rating and adult have no defaults and stay null when absent.
     */
    @SerializedName("adult") public AdultState adult;
    @SerializedName("locals") public List<StreamInfo> locals;

    /**
     * Checks whether the age state of item is adult or not.
     *
     * @return true if it is adult otherwise false.
     */
    public boolean isAdult() {
        // A missing adult state counts as not adult.
        return adult != null && adult.type == AgeAudience.ADULT;
    }

    /**
     * Gets the age rating.
     */
    public int getAge() {
        // A missing rating counts as no age limit.
        return rating != null && rating.type != null ? rating.type.getAge() : 0;
    }
}
