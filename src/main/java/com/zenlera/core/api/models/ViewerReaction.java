/*
 * A viewer's rating of content, written as neutral, like or dislike in JSON. toString lower-cases
 * the constant name to the same code, and getTitle gives a Russian label.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum ViewerReaction {
    @SerializedName(value = "neutral") NEUTRAL("Не оценено"),
    @SerializedName(value = "like") LIKE("Понравилось"),
    @SerializedName(value = "dislike") DISLIKE("Не понравилось");

    private final String title;

    ViewerReaction(String title) { this.title = title; }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return this.name().toLowerCase();
    }
}
