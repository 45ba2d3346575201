/*
 * Models a schedule entry for a channel, with checks for live and catch-up state plus JSON reply
 * wrappers. Times are in seconds: start plus duration marks the end, while a positive
 * fictionDuration replaces duration when deciding whether the item has ended.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.zenlera.core.api.catalog.Content;

import java.io.Serializable;
import java.util.List;

public class ScheduleItem implements Serializable {
    public static final String STUB_SCHEDULE_ITEM_TITLE = "space stub";

    public long id;
    public String title;
    public long start;
    public long duration;
    public long channel_id;
    public Channel channel;
    public int year;
    public String country;
    public Program program;
    public String description;
    public String episode_title;
    public String episode_description;

    public int fictionDuration = -1;

    public long fictionStart = -1;

    public boolean isCatchupAvailable(Content channel) {
        long now = System.currentTimeMillis() / 1000;

        // fictionDuration defaults to -1, so duration applies unless a positive value was set; the
        // channel must also be non-null with active catch-up.
        long finalDuration = fictionDuration > 0 ? fictionDuration : duration;

        // catch-up window is three days (in seconds)
        return start + finalDuration < now &&
            channel != null &&  channel.hasActiveCatchup() &&
                (start + duration > now - 259200L);
    }

    public boolean isCatchUp() {
        long now = System.currentTimeMillis() / 1000;

        long finalDuration = fictionDuration > 0 ? fictionDuration : duration;

        // Example: start 1000, duration 600, now 2000: 1600 < 2000 means it has ended, and 1600 >
        // 2000 - 259200, so it counts; the window check still uses duration even when
        // fictionDuration is set.
        return start + finalDuration < now &&
                (start + duration > now - 259200L);
    }

    public boolean isLiveOn(long time) {
        // Half-open range: true at start, false at start + duration.
        return start <= time && time < start + duration;
    }

    public boolean isStub() {
        return TextUtils.equals(title, STUB_SCHEDULE_ITEM_TITLE);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScheduleItem)) return false;
        ScheduleItem other = (ScheduleItem) o;
        return id == other.id;
    }

    public static class ScheduleItemsResult {
        public long result;
        public List<ScheduleItem> schedule_items;
    }

    public static class ScheduleItemResult extends Result {
        public ScheduleItem schedule_item;
    }

    public static class ScheduleCollection extends Result {
        public List<ScheduleItem> collection;
    }
}
