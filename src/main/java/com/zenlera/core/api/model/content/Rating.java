/*
 * Gson-mapped wrapper whose "type" field holds the AgeRating that ContentResponse.getAge reads the
 * age from.
 */
package com.zenlera.core.api.model.content;

import com.zenlera.core.api.models.AgeRating;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rating implements Serializable {
    @SerializedName("type")
    public AgeRating rating;
}
