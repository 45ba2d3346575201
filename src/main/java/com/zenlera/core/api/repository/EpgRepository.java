/*
 * Serves programme guide data per day. Each day's EPG list lives in its own observing repository,
 * created on demand and kept in a map keyed by the day's start. The constructor pre-creates
 * today's repository and deletes stored lists for older days. fetchItem turns a channel and a time
 * into day bounds, loads that day filtered to the channel, and picks the item covering the time.
 * It can optionally skip gap placeholders, which each day's list gets inserted between programmes
 * after download.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.TimeZoneManager;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.EpgService;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.storage2.Storage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class EpgRepository implements EpgService {

    /**
     * Keyed by day start in seconds. Entries are only ever added, so each requested day keeps its
     * repository for this object's lifetime.
     */
    private HashMap<Long, EpgListRepository> epgCache;
    private final AuthService authService;
    private final Storage storage;
    private final MiddleWareService service;

    public EpgRepository(AuthService authService, Storage storage, MiddleWareService service) {
        this.epgCache = new HashMap<>(11);
        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        int current_day = calendar.get(Calendar.DAY_OF_YEAR);
        // Milliseconds are turned into seconds, the unit dayBounds, schedule times and the cache
        // keys use.
        long[] dayBounds = DateUtils2.dayBounds(calendar.getTimeInMillis() / 1000);
        EpgListRepository todayChannelRepository = new EpgListRepository(authService, storage, service, dayBounds[0], dayBounds[1]);
        this.epgCache.put(dayBounds[0], todayChannelRepository);
        // Drop cached schedules of older days
        for (int i = current_day - 33; i < current_day - 7; i++) {
            // Keys come from cacheKeyFor, the same format getCacheKey uses. The loop covers day
            // indices from 33 to 8 days before today's day of year, 26 keys in all.
            storage.delete(todayChannelRepository.cacheKeyFor(DateUtils2.startOfDaySeconds(i)));
        }
        this.authService = authService;
        this.storage = storage;
        this.service = service;
    }

    @Override
    public Observable<Optional<Epg.EpgList>> fetchEpg(long start, long end, ArrayList<Long> epgIds) {
        // The first call for a start creates its repository with that call's end. Later calls with
        // the same start reuse it, and their end is ignored.
        if (!this.epgCache.containsKey(start)) {
            this.epgCache.put(start, new EpgListRepository(this.authService, this.storage, this.service, start, end));
        }
        // A null id list means no filtering, so the whole day is returned.
        if (epgIds == null) {
            return this.epgCache.get(start).get();
        }
        return this.epgCache.get(start).get().map(epgListFull -> filterByIds(epgIds, epgListFull));
    }

    /**
     * Builds a new list in the order of the requested ids, adding for each id the first entry
     * whose epg_channel_id or id matches. Duplicate ids add the entry again. An empty input yields
     * an empty list wrapped in Optional.of, never an empty Optional.
     */
    private static Optional filterByIds(ArrayList ids, Optional epgs) throws Exception {
        Epg.EpgList epgList = new Epg.EpgList();
        Iterator idIterator = ids.iterator();
        while (true) {
            while (idIterator.hasNext()) {
                Long epgId = (Long) idIterator.next();
                if (epgs.isPresent()) {
                    Iterator epgIterator = ((Epg.EpgList) epgs.get()).iterator();
                    while (epgIterator.hasNext()) {
                        Epg epg = (Epg) epgIterator.next();
                        if (epg.epg_channel_id == epgId.longValue() || epg.id == epgId.longValue()) {
                            epgList.add(epg);
                            break;
                        }
                    }
                }
            }
            return Optional.of(epgList);
        }
    }

    public Observable<Optional<ScheduleItem>> fetchItemAt(long channelId, long time) {
        return this.fetchItem(channelId, time, false, false);
    }

    public Observable<Optional<ScheduleItem>> fetchItem(long channelId, long time, boolean inFuture, boolean previous) {
        // The day is chosen from the requested time, so a lookup near midnight loads the day that
        // contains that time.
        long[] timeBounds = DateUtils2.dayBounds(time);
        ArrayList<Long> epgIds = new ArrayList<>(1);
        epgIds.add(channelId);
        Observable<Optional<Epg.EpgList>> epg = this.fetchEpg(timeBounds[0], timeBounds[1], epgIds);

        return epg.flatMap(epgList -> resolveItem(channelId, time, inFuture, previous, epgList));
    }

    private ObservableSource resolveItem(long channelId, long time, boolean inFuture, boolean past, Optional<Epg.EpgList> epgList) throws Exception {
        // When there is no list, or the list is empty, the result is Optional.empty() and no item is
        // returned.
        if (OptionalUtils.orNull(epgList) == null || epgList.get().size() == 0) {
            return Observable.just(Optional.empty());
        }
        // Only the first entry of the filtered list is searched, which is the match for the single
        // id fetchItem passes. An item matches when time lies in [start, start + duration).
        for (ScheduleItem item : epgList.get().get(0).schedule) {
            if (item.channel_id == channelId && item.start <= time && item.start + item.duration > time) {
                // Gap placeholders are recognised by this title, which insertGapStubs sets.
                if (item.title.equals("space stub")) {
                    if (inFuture) {
                        // Skip the gap and look up the programme on its far side
                        long pointInFuture = this.stubBoundary(item, past);
                        // The recursive call keeps inFuture true, so consecutive gaps are skipped
                        // one after another. A point beyond the day's bounds loads the
                        // neighbouring day.
                        return this.fetchItem(channelId, pointInFuture, true, past);
                    }
                    // Without inFuture, the placeholder itself is returned as the item at that
                    // time.
                    return Observable.just(Optional.ofNullable(item));
                } else {
                    return Observable.just(Optional.ofNullable(item));
                }
            }
        }
        return Observable.just(Optional.empty());
    }

    /**
     * Example: a gap starting at 3600 with duration 1800 gives 3595 when includeStartPoint is
     * true, and 5405 otherwise. Both points lie 5 seconds outside the gap.
     */
    private long stubBoundary(ScheduleItem item, boolean includeStartPoint) {
        if (includeStartPoint) {
            return item.start - 5L;
        }
        return item.start + item.duration + 5L;
    }

    public void setForceRefresh(boolean forceRefresh) {
        // Reaches only the day repositories created so far; days created afterwards are not
        // affected by this call.
        for (EpgListRepository repository : this.epgCache.values()) {
            repository.setForceRefresh(forceRefresh);
        }
    }

    public void wipeMemory() {
        for (EpgListRepository repository : this.epgCache.values()) {
            repository.wipeMemory();
        }
    }

    private static final class EpgListRepository extends ObservingRepository<Epg.EpgList> {
        private MiddleWareService service;
        private final long start;
        private final long end;

        EpgListRepository(AuthService authService, Storage storage, MiddleWareService service, long start, long end) {
            super(authService, storage);
            this.service = service;
            this.start = start;
            this.end = end;
        }

        @Override
        protected Class<Epg.EpgList> getDataClass() {
            return Epg.EpgList.class;
        }

        @Override
        protected Observable<Optional<Epg.EpgList>> fetchRemote() {
            return fetchRemoteData().map(Optional::ofNullable);
        }

        @Override
        protected Observable<Epg.EpgList> fetchRemoteData() {
            // Only the listed fields are requested. Mapping and gap insertion run on the
            // computation scheduler once the response arrives.
            return service.getEpgInBounds("channel_id,id,start,duration,title", start, end).observeOn(io.reactivex.schedulers.Schedulers.computation()).map(this::extractChannels);
        }

        private Epg.EpgList extractChannels(Epg.Epgs epgs) throws Exception {
            return insertGapStubs(epgs.channels);
        }

        // Fills breaks between consecutive programmes with placeholder items
        private Epg.EpgList insertGapStubs(Epg.EpgList list) {
            Calendar gapStart = Calendar.getInstance(TimeZoneManager.getTimeZone());
            Calendar gapEnd = Calendar.getInstance(TimeZoneManager.getTimeZone());
            for (Epg epg : list) {
                List<ScheduleItem> epgItems = epg.schedule;
                if (epgItems.isEmpty()) continue;
                for (int i = 0; i < epgItems.size() - 1; i++) {
                    ScheduleItem current = epgItems.get(i);
                    ScheduleItem next = epgItems.get(i + 1);
                    // start is in seconds and is turned into milliseconds; fictionStart replaces
                    // it unless it is -1. Example: start 36000 with duration 1800 ends at 37800000
                    // ms.
                    long currentEnd =  (current.fictionStart == -1 ? current.start * 1000 : current.fictionStart * 1000) +  (current.duration * 1000L);
                    gapStart.setTimeInMillis(currentEnd);
                    int gapStartHour = gapStart.get(Calendar.HOUR_OF_DAY);
                    int gapStartMin = gapStart.get(Calendar.MINUTE);
                    if (next.fictionStart == -1) {
                        gapEnd.setTimeInMillis(next.start * 1000);
                    } else {
                        gapEnd.setTimeInMillis(next.fictionStart * 1000);
                    }
                    int gapEndHour = gapEnd.get(Calendar.HOUR_OF_DAY);
                    int gapEndMin = gapEnd.get(Calendar.MINUTE);
                    // Only hour and minute are compared, so a gap that stays within one clock
                    // minute gets no stub. Example: an end at 10:00 and a next start at 10:30 add
                    // a stub from 10:00 lasting 1800 seconds, while 10:00:10 and 10:00:50 add
                    // none.
                    if (gapStartHour != gapEndHour || gapStartMin != gapEndMin) {
                        ScheduleItem stub = new ScheduleItem();
                        stub.title = "space stub";
                        stub.channel_id = current.channel_id;
                        stub.start = gapStart.getTimeInMillis() / 1000;
                        stub.duration = (int) (gapEnd.getTimeInMillis() / 1000 - stub.start);
                        // The stub goes into the list being iterated, and i++ steps past it so the
                        // next pass compares the following programme with its successor. Because
                        // size() is re-read on every pass, the loop still reaches the last
                        // original item.
                        epgItems.add(i + 1, stub);
                        i++;
                    }
                }
            }
            return list;
        }

        @Override
        public String getCacheKey() {
            // The day start is appended so each day is stored under its own key, and cacheKeyFor
            // builds the same format for any day.
            return super.getCacheKey() + "_" + String.valueOf(this.start);
        }

        String cacheKeyFor(long day) {
            return super.getCacheKey() + "_" + String.valueOf(day);
        }
    }

}
