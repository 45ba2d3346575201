/*
 * Enumerates the kinds of content block, each tied to a hyphenated wire name that Gson reads and
 * writes through @SerializedName and that toString and fromName share, so a block type converts
 * both ways between enum and string.
 */
package com.zenlera.core.api.models;

import com.google.gson.annotations.SerializedName;

public enum BlockType {
    @SerializedName("mixed")
    MIXED("mixed"),
    @SerializedName("slider")
    SLIDER("slider"),
    @SerializedName("details")
    DETAILS("details"),
    @SerializedName("schedules")
    SCHEDULES("schedules"),
    @SerializedName("offers")
    OFFERS("offers"),
    @SerializedName("seasons")
    SEASONS("seasons"),
    @SerializedName("episodes")
    EPISODES("episodes"),
    @SerializedName("persons")
    PERSONS("persons"),
    @SerializedName("continue-watching")
    CONTINUE_WATCHING("continue-watching"),
    @SerializedName("banners")
    BANNERS("banners"),
    @SerializedName("posters")
    POSTERS("posters"),
    @SerializedName("trailers")
    TRAILERS("trailers"),
    @SerializedName("on-air")
    ON_AIR("on-air"),
    @SerializedName("soon")
    SOON("soon"),
    @SerializedName("catchup")
    CATCHUP("catchup"),
    @SerializedName("live")
    LIVE("live"),
    @SerializedName("similar-vod")
    SIMILAR_VOD("similar-vod"),
    @SerializedName("similar-epg")
    SIMILAR_EPG("similar-epg"),
    @SerializedName("movies")
    MOVIES("movies"),
    @SerializedName("channels")
    CHANNELS("channels"),
    @SerializedName("channel-packages")
    CHANNEL_PACKAGES("channel-packages"),
    @SerializedName("subscriptions")
    SUBSCRIPTIONS("subscriptions"),
    @SerializedName("genres")
    GENRES("genres"),
    @SerializedName("serials")
    SERIALS("serials"),
    @SerializedName("packages")
    PACKAGES("packages"),
    @SerializedName("programs")
    PROGRAMS("programs"),
    @SerializedName("gifts")
    GIFTS("gifts"),
    @SerializedName("services")
    SERVICES("services"),
    @SerializedName("collections")
    COLLECTIONS("collections"),
    @SerializedName("tutorials")
    TUTORIALS("tutorials"),
    @SerializedName("providers")
    PROVIDERS("providers"),
    @SerializedName("promotions")
    PROMOTIONS("promotions"),
    @SerializedName("global-channels")
    GLOBAL_CHANNELS("global-channels"),
    @SerializedName("notifications")
    NOTIFICATIONS("notifications"),
    @SerializedName("channel-package-roots")
    CHANNEL_PACKAGE_ROOTS("channel-package-roots"),
    @SerializedName("categories")
    CATEGORIES("categories"),
    @SerializedName("list")
    LIST("list"),
    @SerializedName("waterflow")
    WATERFLOW("waterflow"),
    @SerializedName("similar")
    SIMILAR("similar");

    private final String name;

    BlockType(String name) {
        this.name = name;
    }

    /**
     * Scans every constant for a case-insensitive match on the wire name, so "On-Air" yields
     * ON_AIR; an unknown name or null gives null rather than the exception valueOf would throw.
     */
    public static BlockType fromName(String name) {
        for (BlockType type : BlockType.values()) {
            if (type.name.equalsIgnoreCase(name))
                return type;
        }

        // No fallback constant exists, so callers must handle null.
        return null;
    }

    /**
     * Returns the wire name, so fromName(type.toString()) gives back the same constant and string
     * concatenation produces the form Gson writes.
     */
    @Override
    public String toString() {
        return name;
    }
}
