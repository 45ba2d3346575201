/*
 * Holds a titled group of Showcase2 blocks read by Gson, with expiry tracked by a Lifetime built
 * from HlsUtils.expiryMillis that expired, stale and expire delegate to. copyShallow copies scalar
 * fields and links, copyDeep adds a new showcases list, and clone returns copyDeep.
 */
package com.zenlera.core.api.showcase.model;

import com.zenlera.core.api.entities.Expireable;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.models.UiBlockType;
import com.zenlera.core.utils.HlsUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Group of showcases that expires after HlsUtils.expiryMillis. clone delegates to
 * copyDeep.
 */
public class ShowcaseGroup implements Expireable, Serializable, Cloneable {
    private final static long lifetimeMs = HlsUtils.expiryMillis;
    @SerializedName("showcases")
    public List<Showcase2> showcases;

    @SerializedName("total")
    public long total;

    @SerializedName("links")
    public List<NavigationLink> links;

    @SerializedName("type")
    public UiBlockType type;

    @SerializedName("urn")
    public String urn;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    /**
     * Not copied by copyShallow: each copy gets its own Lifetime from this initializer.
     */
    private final Lifetime lifetime = new Lifetime(lifetimeMs);

    public ShowcaseGroup() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyDeep();
    }

    @Override
    public boolean expired() {
        return lifetime.expired();
    }

    @Override
    public boolean stale() {
        return lifetime.stale();
    }

    @Override
    public void expire() {
        lifetime.expire();
    }

    /**
     * Copy source group with deep copies of the list field - showcases
     *
     * @return group copy with original values
     */

    public ShowcaseGroup copyDeep() {
        ShowcaseGroup copy = copyShallow();
        // Only the list is new; the Showcase2 elements are shared with the source, and a null
        // showcases field makes the ArrayList constructor throw NullPointerException.
        copy.showcases = new ArrayList<>(showcases);
        return copy;
    }

    public ShowcaseGroup copyShallow() {
        ShowcaseGroup copy = new ShowcaseGroup();
        copy.total = total;
        // links must be non-null here for the same reason; showcases stays null in a shallow copy.
        copy.links = new ArrayList<>(links);
        copy.type = type;
        copy.urn = urn;
        copy.title = title;
        copy.description = description;
        return copy;
    }
}
