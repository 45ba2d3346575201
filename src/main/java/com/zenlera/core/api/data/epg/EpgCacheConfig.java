/*
 * Holds the EPG cache's sizing and timing settings together with the context, middleware client
 * and channel-count stream that EpgCache hands in. The store is opened lazily by getStore and then
 * reused, so the database is not touched until the first call, such as a clear.
 */
package com.zenlera.core.api.data.epg;

import android.content.Context;

import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.data.epg.model.ChannelRecord;
import com.zenlera.core.api.data.epg.model.ProgramRecord;
import com.zenlera.core.api.data.epg.model.ScheduleItemRecord;
import com.zenlera.core.api.data.epg.model.SegmentRecord;
import com.zenlera.core.api.data.epg.model.item.ScheduleRow;
import com.zenlera.core.api.data.epg.model.item.SegmentRow;
import com.zenlera.core.api.data.epg.store.EpgStore;

import io.reactivex.Observable;

class EpgCacheConfig {

    /**
     * Plain counts as supplied by the caller; EpgCache passes 6 and 5.
     */
    private final int segmentDays;
    private final int segmentHours;
    private final double loadFactor;

    private final long cacheTtlSeconds;
    private final long reloadIntervalSeconds;

    private ChannelRecord channelRecord = null;
    private ScheduleItemRecord scheduleItemRecord = null;
    private ProgramRecord programRecord = null;
    private SegmentRecord segmentRecord = null;
    private SegmentRow segmentRow = null;
    private ScheduleRow scheduleRow = null;

    private final Context context;
    private final Observable<Integer> channelCount;
    private final MiddleWareService middleWare;

    /**
     * Stays null until getStore first runs.
     */
    private EpgStore store = null;

    public EpgCacheConfig(int segmentDays,
                          int segmentHours,
                          double loadFactor,
                          long cacheTtlSeconds,
                          long reloadIntervalSeconds,
                          Context context,
                          MiddleWareService middleWare,
                          Observable<Integer> channelCount) {
        this.segmentDays = segmentDays;
        this.segmentHours = segmentHours;
        this.loadFactor = loadFactor;
        this.cacheTtlSeconds = cacheTtlSeconds;
        this.reloadIntervalSeconds = reloadIntervalSeconds;
        this.context = context;
        this.middleWare = middleWare;
        this.channelCount = channelCount;
    }

    /**
     * The first call builds the EpgStore, which opens or creates the writable database. Every
     * later call returns that same instance, because nothing resets the field.
     */
    public EpgStore getStore() {
        if (store == null) {
            store = new EpgStore(context);
        }
        return store;
    }
}
