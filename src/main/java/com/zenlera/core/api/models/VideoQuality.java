package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Video quality levels keyed by their JSON codes, each with a Russian label. The codes differ in
 * case, with 3D in upper case and 4k in lower case, and toString returns them exactly as written,
 * so compare codes as written.
 */
public enum VideoQuality {
    @SerializedName(value = "sd") SD("sd", "SD контент"),
    @SerializedName(value = "hd") HD("hd", "HD контент"),
    @SerializedName(value = "3D") THREE_DIMENSIONAL("3D", "3D контент"),
    @SerializedName(value = "4k") FOUR_THOUSAND("4k", "4K контент");

    private final String name;
    private final String title;

    VideoQuality(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getTitle() { return this.title; }

    @Override
    public String toString() {
        return name;
    }
}
