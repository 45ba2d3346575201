/*
 * Store identifiers pairing the hyphenated wire name, returned by toString and used by Gson, with
 * a display title from getTitle.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum StoreType {
    @SerializedName("google-play")
    GOOGLE_PLAY("google-play", "Google Play"),
    @SerializedName("app-store")
    APP_STORE("app-store", "App Store"),
    @SerializedName("er-telecom")
    ER_TELECOM("er-telecom", "Example Carrier");

    private final String name;
    private final String title;

    StoreType(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the wire name, not the title.
     */
    @Override
    public String toString() {
        return name;
    }
}
