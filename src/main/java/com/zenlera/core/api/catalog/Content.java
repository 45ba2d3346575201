/*
 * Channel-like catalog entry from JSON that combines availability, favorite state, services,
 * quality, style, channel number and a schedule of broadcasts. Helpers derive flags from these: HD
 * quality, catch-up presence, package membership, the broadcast airing now, the first poster and
 * the lowest offer price via Offer. Equality and hashing cover the MediaItem base plus
 * availability and favorite state only, so the other fields, including the locally set recorded
 * and watched flags, don't affect them. The nested ContentList adds lookup by id and a tabular
 * text dump.
 */
package com.zenlera.core.api.catalog;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.model.AgeRating;
import com.zenlera.core.api.model.AvailabilityState;
import com.zenlera.core.api.model.ColorInfo;
import com.zenlera.core.api.model.FavoriteState;
import com.zenlera.core.api.model.QualityInfo;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.model.ServiceState;
import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.entities.Package.PackageList;
import com.zenlera.core.api.models.AccountStatus;
import com.zenlera.core.api.models.ImageAssetType;
import com.zenlera.core.api.models.ServiceType;
import com.zenlera.core.api.models.VideoQuality;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.Enableable;
import com.zenlera.core.utils.ExpiringList;
import com.zenlera.core.utils.Measurable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Content extends MediaItem implements Enableable, Measurable {
    @SerializedName(value = "available", alternate = "availableState")
    public AvailabilityState available = new AvailabilityState();
    @SerializedName("services")
    public List<ServiceState> services;
    @SerializedName(value = "favorite", alternate = "favoriteState")
    public FavoriteState favorite = new FavoriteState();
    @SerializedName("lcn")
    public long channelNumber;
    @SerializedName("rating")
    public AgeRating rating;
    @SerializedName("quality")
    public QualityInfo quality;
    @SerializedName("style")
    public ColorInfo style;
    @SerializedName("schedules")
    public ShowcaseGroup schedules;
    /**
     * transient, so Java serialization skips it, and Gson skips transient fields by default.
     */
    public transient Integer cachedValue;
    /**
     * Kept outside equals and hashCode; changed only through setRecorded and setWatched.
     */
    private boolean recorded;
    private boolean watched;

    /**
     * Serializable ExpiringList of Content whose lookups scan the list in order.
     */
    public static class ContentList extends ExpiringList<Content> implements Serializable {
        public ContentList(Collection<Content> contents) {
            super(contents);
        }

        /**
         * Space flag plus widths right-align id in 7 and channel number in 5 columns, e.g. id 42,
         * number 7 and title News give "     42 |     7 | News".
         */
        private static String formatRow(Content content) {
            return String.format(Locale.getDefault(), "% 7d | % 5d | %s", new Object[]{Long.valueOf(content.id), Long.valueOf(content.channelNumber), content.title});
        }

        @Override
        public String toString() {
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < size(); i++) {
                rows.add(formatRow(get(i)));
            }
            // The leading newline starts the table on its own line; the stream collect only copies
            // rows into a new list before joining.
            return "\n" + TextUtils.join("\n", Stream.of(rows).collect(Collectors.toList()));
        }

        public ContentList() {
        }

        /**
         * Returns the first element with a matching id, or null when none matches.
         */
        public Content findById(long id) {
            for (int i = 0; i < size(); i++) {
                Content content = get(i);
                if (content.id == id) {
                    return content;
                }
            }
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact runtime-class comparison, so a Content never equals an instance of a subclass.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Content content = (Content) obj;
        if (this.available != null) {
            if (!this.available.equals(content.available)) {
                return false;
            }
        } else if (content.available != null) {
            return false;
        }
        // Availability has matched by now, so the favorite state alone decides the result; null
        // equals only null.
        if (this.favorite != null) {
            return this.favorite.equals(content.favorite);
        }
        return content.favorite == null;
    }

    @Override
    public int hashCode() {
        int favoriteHash = 0;
        // Computes (super * 31 + availableHash) * 31 + favoriteHash with null fields as 0,
        // covering the same fields as equals.
        int hashCode = ((super.hashCode() * 31) + (this.available != null ? this.available.hashCode() : 0)) * 31;
        if (this.favorite != null) {
            favoriteHash = this.favorite.hashCode();
        }
        return hashCode + favoriteHash;
    }

    public boolean isHd() {
        // True for HD and FOUR_THOUSAND; any other quality or a null quality gives false.
        return this.quality != null && (this.quality.type == VideoQuality.HD || this.quality.type == VideoQuality.FOUR_THOUSAND);
    }

    public boolean hasCatchup() {
        // False for a null services list; any CATCHUP entry counts regardless of its account
        // state.
        return this.services != null && Stream.of(this.services).anyMatch(serviceState -> isCatchup(serviceState));
    }

    private static boolean isCatchup(ServiceState serviceState) {
        return serviceState.type == ServiceType.CATCHUP;
    }

    public boolean hasActiveCatchup() {
        return this.services != null && Stream.of(this.services).anyMatch(serviceState -> isActiveCatchup(serviceState));
    }

    private static boolean isActiveCatchup(ServiceState serviceState) {
        // Also requires the ACTIVE status; state must be non-null on catch-up entries since it is
        // read directly.
        return serviceState.type == ServiceType.CATCHUP && serviceState.state.type == AccountStatus.ACTIVE;
    }

    /**
     * Treats this content's id as a channel id; packageList must be non-null.
     */
    public boolean isInPackage(PackageList packageList) {
        Package channelPackage = packageList.getPackageByChannelId(this.id);
        return channelPackage != null && channelPackage.isPresent();
    }

    public boolean isRecorded() {
        return this.recorded;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    /**
     * Scans only the first showcase and returns the first broadcast with start strictly before now
     * and end strictly after, e.g. at 10:30 a 10:00 to 11:00 slot matches, but at exactly 11:00 it
     * does not. Returns null when schedules are missing or nothing is airing.
     */
    public Broadcast findCurrentProgram() {
        long nowMillis = DateUtils2.nowMillis();
        if (this.schedules == null || this.schedules.showcases == null || this.schedules.showcases.isEmpty() || this.schedules.showcases.get(0) == null) {
            return null;
        }
        // Every item is cast to Broadcast, so the first showcase must hold only broadcasts.
        Iterator it = this.schedules.showcases.get(0).items.iterator();
        while (it.hasNext()) {
            Broadcast broadcast = (Broadcast) it.next();
            // Broadcasts missing a start or an end are skipped rather than treated as open-ended.
            if (broadcast.startTime == null || broadcast.startTime.getTime() >= nowMillis || broadcast.endTime == null || broadcast.endTime.getTime() <= nowMillis) {
                continue;
            } else {
                return broadcast;
            }
        }
        return null;
    }

    public int getAge() {
        // rating has no default here, so it and its type must come from the payload.
        return this.rating.type.getAge();
    }

    @Override
    public boolean isEnabled() {
        // A null availability counts as disabled.
        return this.available != null ? this.available.isAvailable() : false;
    }

    @Override
    public ResourceRef getPoster() {
        if (this.resourceList == null) {
            return null;
        }
        for (ResourceRef resourceRef : this.resourceList) {
            if (resourceRef.type != null) {
                // Uses containment rather than equality, so any type string that embeds either
                // name matches; the first such resource wins.
                if (resourceRef.type.contains(ImageAssetType.POSTER.toString()) || resourceRef.type.contains(ImageAssetType.POSTER_BLUEPRINT.toString())) {
                    return resourceRef;
                }
            }
        }
        return null;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public boolean isWatched() {
        return this.watched;
    }

    @Override
    public double getValue() {
        // Lowest offer price found by Offer.getMinPrice, or -1.0 when it finds no offers.
        return Offer.getMinPrice(this);
    }

    public boolean hasFavorite() {
        // Requires favorite to be non-null; unlike equals, this does not check it.
        return this.favorite.isFavorite();
    }
}
