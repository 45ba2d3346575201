/*
 * Release status decoded from released or release-soon. toString returns that hyphenated code
 * rather than the constant name, and getTitle gives a Russian label.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum ReleaseState {
    @SerializedName(value = "released") RELEASED("released", "В прокате"),
    @SerializedName(value = "release-soon") RELEASE_SOON("release-soon", "Скоро");

    private final String name;
    private final String title;

    ReleaseState(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getTitle() { return this.title; }

    @Override
    public String toString() {
        return name;
    }
}
