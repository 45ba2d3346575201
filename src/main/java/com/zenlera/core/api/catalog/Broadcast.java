/*
 * Models a scheduled broadcast read by Gson, holding its start and end dates, a position, a
 * summary of the overall title with its local streams, a detailed payload and an availability
 * state. Time checks compare the stored dates against DateUtils2.nowMillis. Episode and catch-up
 * queries walk globalInfo.locals. The interface methods delegate to availability or payload.
 * Getters that read globalInfo, startTime, endTime or payload directly need those fields to be
 * non-null.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.api.model.AvailabilityState;
import com.zenlera.core.api.model.ContentSummary;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.model.ServiceState;
import com.zenlera.core.api.model.StreamInfo;
import com.zenlera.core.api.models.AccountStatus;
import com.zenlera.core.api.models.ServiceType;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.Enableable;
import com.zenlera.core.utils.Labeled;
import com.zenlera.core.utils.Readiness;
import com.zenlera.core.utils.TrackableContent;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Broadcast extends ContentBase implements Labeled, Readiness, Enableable, TrackableContent {
    @SerializedName("startAt")
    public Date startTime;

    @SerializedName("endAt")
    public Date endTime;

    @SerializedName("position")
    public long position;

    @SerializedName("global")
    public ContentSummary globalInfo;

    @SerializedName("data")
    public DetailedContent payload;

    @SerializedName("available")
    public AvailabilityState availability = new AvailabilityState();


    public Broadcast() {

    }

    /**
     * Equality takes the inherited check plus availability only, so times, position, summary and
     * payload are ignored; hashCode mixes in the same field, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Broadcast broadcast = (Broadcast) o;

        return availability != null ? availability.equals(broadcast.availability) : broadcast.availability == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (availability != null ? availability.hashCode() : 0);
        return result;
    }

    /**
     * True only strictly inside the window: with start 1000 and end 2000, a now of 1000 or 2000
     * gives false and 1500 gives true; a missing date gives false.
     */
    public boolean isOnAir() {
        long now = DateUtils2.nowMillis();

        return startTime != null && endTime != null &&
                startTime.getTime() < now && now < endTime.getTime();
    }

    /**
     * A null end date counts as not ended.
     */
    public boolean hasEnded() {
        long now = DateUtils2.nowMillis();
        return endTime != null && endTime.getTime() < now;
    }

    public boolean hasGlobalInfo() {
        return globalInfo != null;
    }

    public boolean hasEpisodes() {
        return globalInfo != null && globalInfo.locals != null && !globalInfo.locals.isEmpty();
    }

    /**
     * Needs globalInfo to be non-null; the result is its isAdult value.
     */
    public boolean isGlobalAvailable() {
        return globalInfo.isAdult();
    }

    public boolean isFirstEpisodeAvailable() {
        return globalInfo.locals.get(0).isAvailable();
    }

    public ContentSummary getGlobalInfo() {
        return globalInfo;
    }

    public String getGlobalTitle() {
        return globalInfo.title;
    }

    public long getGlobalId() {
        return globalInfo.id;
    }

    /**
     * Returns globalInfo.getAge(), so globalInfo must be set.
     */
    public int getGlobalCount() {
        return globalInfo.getAge();
    }

    /**
     * Falls back to -1 when there is no first local stream.
     */
    public long getFirstEpisodeId() {
        return hasEpisodes() ? globalInfo.locals.get(0).id : -1;
    }

    public ResourceRef getFirstEpisodeInfo() {
        return hasEpisodes() ? globalInfo.locals.get(0).getHlsResource() : null;
    }

    public long getStartMillis() {
        return startTime.getTime();
    }

    public long getEndMillis() {
        return endTime.getTime();
    }

    /**
     * Integer division truncates, so 90500 ms gives 90 seconds; both dates must be set.
     */
    public long getDurationSeconds() {
        return (getEndMillis() - getStartMillis()) / 1000;
    }

    /**
     * True when any local stream lists a service of type CATCHUP; streams with a null services
     * list are skipped.
     */
    public boolean hasCatchup() {
        return hasEpisodes() && com.annimon.stream.Stream.of(globalInfo.locals).anyMatch(stream -> hasCatchupItem(stream));
    }

    private static boolean hasCatchupItem(StreamInfo stream) {
        return stream.services != null && com.annimon.stream.Stream.of(stream.services).anyMatch(state -> isCatchup(state));
    }

    private static boolean isCatchup(ServiceState state) {
        return state.type == ServiceType.CATCHUP;
    }

    public boolean hasActiveCatchup() {
        return hasEpisodes() && com.annimon.stream.Stream.of(globalInfo.locals).anyMatch(stream -> hasActiveCatchupItem(stream));
    }

    private static boolean hasActiveCatchupItem(StreamInfo stream) {
        return stream.services != null && com.annimon.stream.Stream.of(stream.services).anyMatch(state -> isActiveCatchup(state));
    }

    /**
     * Besides the CATCHUP type, the nested state's type must be ACTIVE; state.state is
     * dereferenced, so catch-up services must carry it.
     */
    private static boolean isActiveCatchup(ServiceState state) {
        return state.type == ServiceType.CATCHUP && state.state.type == AccountStatus.ACTIVE;
    }

    /**
     * After the inherited copy, fields are taken only from another Broadcast; references are
     * assigned, so both objects then share the same availability, payload, dates and summary.
     */
    @Override
    public void copyFrom(ContentBase content) {
        super.copyFrom(content);

        if (content != null && content instanceof Broadcast) {
            Broadcast broadcast = (Broadcast) content;
            this.availability = broadcast.availability;
            this.payload = broadcast.payload;
            this.endTime = broadcast.endTime;
            this.startTime = broadcast.startTime;
            this.position = broadcast.position;
            this.globalInfo = broadcast.globalInfo;
        }

    }

    @Override
    public boolean isEnabled() {
        return availability != null && availability.isAvailable();
    }

    @Override
    public boolean isReady() {
        return payload != null && payload.isReady();
    }

    /**
     * Needs payload to be non-null, unlike isReady, which guards it.
     */
    @Override
    public String getLabel() {
        return payload.getLabel();
    }
}
