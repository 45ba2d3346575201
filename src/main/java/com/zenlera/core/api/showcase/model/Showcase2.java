package com.zenlera.core.api.showcase.model;

import com.zenlera.core.api.entities.Expireable;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.models.RecommendationMode;
import com.zenlera.core.api.response.PagedResponse;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.HlsUtils;
import com.zenlera.core.utils.ItemPredicate;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Showcase block that expires after HlsUtils.ttlMillis. clone delegates to copyDeep
 * instead of Object.clone.
 */
public class Showcase2 extends PagedResponse<ContentBase> implements Expireable, ItemPredicate, Cloneable {
    private final static long lifetimeMs = HlsUtils.ttlMillis;
    @SerializedName("links")
    public List<NavigationLink> links;

    @SerializedName("type")
    public BlockType type;

    @SerializedName("urn")
    public String urn;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("recommendationId")
    public RecommendationMode recommendationId;

    /**
     * Each instance, including every copy, gets its own Lifetime object rather than sharing the
     * source's.
     */
    private final Lifetime lifetime = new Lifetime(lifetimeMs);
    /**
     * Defaults to empty rather than null. copyShallow carries it over.
     */
    private String requestId = "";

    public Showcase2() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyDeep();
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Returning first element
     *
     * @return the first element of items array or null
     */
    public ContentBase first() {
        // Returns null when items is null or empty.
        return !CollectionUtils.isNullOrEmpty(items) ? items.get(0) : null;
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

    // Matches when the other showcase's urn ends with this showcase's urn
    @Override
    public boolean matches(Object other) {
        if (!(other instanceof Showcase2)) return false;
        Showcase2 showcase = (Showcase2) other;
        // False when either urn is null. This urn "sc:42" matches another urn "feed:sc:42", but
        // not the reverse.
        return showcase.urn != null && urn != null && showcase.urn.endsWith(this.urn);
    }

    /**
     * Returning true if this two showcases
     * contains the same item
     *
     * @param other object to compare with
     * @return whenever entries similar in items order, its hashcode and title
     */
    @Override
    public boolean excludes(Object other) {
        if (!(other instanceof Showcase2)) return false;
        Showcase2 that = (Showcase2) other;
        // Relies on List.hashCode, which depends on element order and each element's hashCode.
        return that.title != null && that.items != null && this.items != null
                && that.title.equals(this.title)
                && that.items.hashCode() == this.items.hashCode();
    }

    /**
     * Copy source Showcase with deep copies of the list field - items
     *
     * @return showcase copy with original values
     */
    public Showcase2 copyDeep() {
        Showcase2 copy = copyShallow();
        // New list holding the same element objects. A null items becomes an empty list.
        copy.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        return copy;
    }

    public Showcase2 copyShallow() {
        Showcase2 copy = new Showcase2();
        // The shallow copy starts with empty items and keeps total, metadata and requestId. links
        // goes into a new list, or becomes empty when null.
        copy.items = new ArrayList<>();
        copy.total = total;
        copy.links = links == null ? new ArrayList<>() : new ArrayList<>(links);
        copy.description = description;
        copy.recommendationId = recommendationId;

        copy.type = type;
        copy.title = title;
        copy.urn = urn;
        copy.setRequestId(requestId);

        return copy;
    }
}
