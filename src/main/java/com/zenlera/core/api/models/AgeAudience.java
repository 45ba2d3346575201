/*
 * Pairs the two audience codes with Russian display labels. Gson uses the @SerializedName codes
 * for JSON, and toString yields the identical code string, so the JSON and string forms agree.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum AgeAudience {
    @SerializedName(value = "not-adult") NOT_ADULT("not-adult", "Общедоступный"),
    @SerializedName(value = "adult") ADULT("adult", "Для взрослых");

    private final String name;
    private final String title;

    AgeAudience(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getTitle() { return this.title; }

    @Override
    public String toString() {
        return name;
    }
}
