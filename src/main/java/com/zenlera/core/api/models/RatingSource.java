/*
 * External rating providers. Gson reads imdb or kinopoisk, toString lower-cases the constant name
 * to the same code, and getTitle returns the display name.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum RatingSource {
    @SerializedName(value = "imdb") IMDB("IMDB"),
    @SerializedName(value = "kinopoisk") KINOPOISK("Кинопоиск");

    private final String title;

    RatingSource(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return this.name().toLowerCase();
    }
}
