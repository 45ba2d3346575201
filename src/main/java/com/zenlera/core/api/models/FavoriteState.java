/*
 * Two-valued favorite flag that Gson serializes as not-favorite or favorite. toString returns that
 * same code and getTitle returns a Russian label, so the string and JSON forms are identical.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum FavoriteState {
    @SerializedName(value = "not-favorite") NOT_FAVORITE("not-favorite", "Не входит в избранное"),
    @SerializedName(value = "favorite") FAVORITE("favorite", "Избранный");

    private final String name;
    private final String title;

    FavoriteState(String name, String title) { this.name = name; this.title = title; }

    public String getTitle() { return this.title; }

    @Override
    public String toString() {
        return name;
    }
}
