package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Kinds of UI blocks a layout can contain, each read from its lower-case JSON code. With no
 * per-constant data, toString derives the code by lower-casing the constant name, for example
 * SCREENSAVER to screensaver. This matches every annotation here, so any new constant must keep
 * its name and code equal in all but case.
 */
public enum UiBlockType {
    @SerializedName(value = "content") CONTENT,
    @SerializedName(value = "card") CARD,
    @SerializedName(value = "tabbar") TABBAR,
    @SerializedName(value = "menu") MENU,
    @SerializedName(value = "epg") EPG,
    @SerializedName(value = "promotion") PROMOTION,
    @SerializedName(value = "search") SEARCH,
    @SerializedName(value = "recommendation") RECOMMENDATION,
    @SerializedName(value = "live") LIVE,
    @SerializedName(value = "compilation") COMPILATION,
    @SerializedName(value = "schedules") SCHEDULES,
    @SerializedName(value = "offers") OFFERS,
    @SerializedName(value = "seasons") SEASONS,
    @SerializedName(value = "episodes") EPISODES,
    @SerializedName(value = "persons") PERSONS,
    @SerializedName(value = "children") CHILDREN,
    @SerializedName(value = "other") OTHER,
    @SerializedName(value = "lucky") LUCKY,
    @SerializedName(value = "screensaver") SCREENSAVER;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
