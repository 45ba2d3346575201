/*
 * Holds one score value together with the RatingSource it comes from.
 */
package com.zenlera.core.api.model;

import com.zenlera.core.api.models.RatingSource;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Score rating.
 */
public class ScoreRating implements Serializable {
    @SerializedName("value") public double value;
    @SerializedName("type") public RatingSource type;
}
