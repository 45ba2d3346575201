/*
 * Models an EPG channel entry with its list of schedule items, and a list type for looking entries
 * up by EPG channel id. The two-argument constructor merges an EPG with channel data and drops
 * items whose id is 0, while copy keeps every item. Epgs wraps the list in a Result, and EpgList
 * adds lookup and a summary string on top of ExpiringList.
 */
package com.zenlera.core.api.entities;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.utils.ExpiringList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Epg implements Serializable {

    public long id;
    public String title;
    public String extid;
    /**
     * Starts as an immutable empty list, so callers should replace the list rather than add to it.
     */
    public List<ScheduleItem> schedule = Collections.emptyList();
    public long epg_channel_id;

    public Epg() {}

    // Helper to extract corresponding channel info into the Epg
    public Epg(Epg epg, Content channel) {
        // The channel's id and title go into the new object and the EPG's id is kept; extid is not
        // carried over.
        epg_channel_id = channel.id;
        id = epg.id;
        title = channel.title;
        schedule = new ArrayList<>(epg.schedule.size());
        schedule.addAll(filterEmptyItems(epg.schedule));
    }

    // Drops schedule items whose id is 0
    private List<ScheduleItem> filterEmptyItems(List<ScheduleItem> items) {
        if (items == null) {
            return new ArrayList<>();
        }

        List<ScheduleItem> schedule = new ArrayList<>(items.size());
        for (ScheduleItem item : items) {
            if (item.id != 0) schedule.add(item);
        }

        return schedule;
    }

    public static Epg copy(Epg epg) {
        // Makes a new schedule list that holds the same ScheduleItem objects. Unlike the merging
        // constructor, this copies no extid and filters no items.
        Epg copy = new Epg();
        copy.id = epg.id;
        copy.epg_channel_id = epg.epg_channel_id;
        copy.title = epg.title;
        copy.schedule = new ArrayList<>(epg.schedule.size());
        copy.schedule.addAll(epg.schedule);
        return copy;
    }

    public static class Epgs extends Result {
        public Epgs() {
            // The list is created here so that channels is non-null right after construction.
            channels = new EpgList();
        }

        public EpgList channels;
    }

    public static class EpgList extends ExpiringList<Epg> implements Serializable {
        public EpgList() {
            super();
        }

        public EpgList(int initalCapacity) {
            super(initalCapacity);
        }

        public EpgList(Collection<? extends Epg> list) {
            super(list);
        }

        /**
         * The first entry with a matching channel id wins. When nothing matches, the method
         * returns a fresh empty Epg rather than null.
         */
        public Epg getEpgByEpgChannelId(long epgChannelId) {
            Epg res = new Epg();
            for (Epg d : this) {
                if (d.epg_channel_id == epgChannelId) {
                    res = d;
                    break;
                }
            }
            return res;
        }

        @Override
        public String toString() {
            // reduce gives an empty Optional for an empty list, which prints as 0. Schedules of 3
            // and 5 items give "total items 8".
            Optional<Integer> total = Stream.of(this)
                    .map(epg -> epg.schedule.size())
                    .reduce((sum, count) -> sum + count);

            return "total items " + ((total.isPresent()) ? total.get() : 0);
        }
    }
}
