/*
 * Recommendation modes with no extra data. toString lower-cases the name, which matches each
 * @SerializedName code.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum RecommendationMode {
    @SerializedName(value = "none") NONE,
    @SerializedName(value = "movies") MOVIES,
    @SerializedName(value = "similar") SIMILAR;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
