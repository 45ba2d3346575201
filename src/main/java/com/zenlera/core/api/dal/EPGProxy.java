/*
 * Serves programme-guide lists per day through one cached repository per day-start timestamp, kept
 * in a map keyed by that timestamp. The constructor registers today's repository and removes cache
 * entries for older days, reusing today's repository to build their entry names. getEpg creates a
 * day's repository on first request and can filter its list by channel; clear invalidates every
 * stored repository, and stripExcept drops all but one.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.ErCore;
import com.zenlera.core.TzManager;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.utils.TimeUtils;
import com.zenlera.core.utils.cache.ICache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rx.Observable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class EPGProxy {

    /**
     * Keyed by each day's start timestamp; getEpg adds an entry the first time a start is
     * requested, and stripExcept can shrink the map.
     */
    HashMap<Long, EpgDayRepository> dayRepos;
    private final ICache cache;


    public void clear() {
        for (Repository r : dayRepos.values())
            r.invalidate();

    }

    public EPGProxy(ICache cache) {
        dayRepos = new HashMap<>(11);


        // Day of the month in the manager's time zone; TimeUtils turns it into the bounds of
        // today's window.
        int today = Calendar.getInstance(TzManager.getTimeZone()).get(Calendar.DAY_OF_MONTH);
        long timeFrom = TimeUtils.getTimeFrom(today);
        long timeTo = TimeUtils.getTimeTo(today);
        EpgDayRepository todayRepository=new EpgDayRepository(cache, timeFrom, timeTo);
        dayRepos.put(timeFrom,todayRepository);

        // drop cached days that are no longer needed
        for (int orphanDay = today - 33; orphanDay < today - 3; orphanDay++)
            cache.remove(todayRepository.getCacheEntryName(TimeUtils.getTimeFrom(orphanDay)));

        this.cache = cache;
    }


    /**
     * caching for requested EPG chunks put in Hash
     */
    static final class EpgDayRepository extends CachedRepository<Epg.EpgList> {
        private final long from;
        private final long to;

        /**
         * The bounds are fixed for the repository's lifetime and form the request range sent on
         * each network load.
         */
        EpgDayRepository(ICache cache, long from, long to) {
            super(cache);
            this.from = from;
            this.to = to;
        }

        @Override
        protected Class<Epg.EpgList> getDataClass() {
            return Epg.EpgList.class;
        }

        @Override
        protected Observable<Epg.EpgList> loadFromNetwork() {
            return RxJavaInterop.toV1Observable(ErCore.api().getEpgInBounds("channel_id,id,is_catchup_available,start,duration,title", from, to), BackpressureStrategy.BUFFER)
                    .map(epgs -> epgs.channels);
        }

        @Override
        public String getCacheEntryName() {
            // Suffixing the start timestamp gives each day its own cache entry under the shared
            // base name.
            return super.getCacheEntryName() + "_" + String.valueOf(from);
        }

        /**
         * Builds the same name format for any day start, which lets the constructor address
         * entries of days that have no repository.
         */
        public String getCacheEntryName(long dayStart) {
            return super.getCacheEntryName() + "_" + String.valueOf(dayStart);
        }
    }

    public Observable<Epg.EpgList> getEpg(long timestampFrom, long timestampTo, final ArrayList<Long> selectedChannelsIDs) {
        // The end bound counts only when the repository is first created; later calls with the
        // same start reuse it whatever end they pass.
        if (!dayRepos.containsKey(timestampFrom))
            dayRepos.put(timestampFrom, new EpgDayRepository(cache, timestampFrom, timestampTo));

        // With a null selection the day's list passes through unfiltered; otherwise each emitted
        // list is mapped to a new filtered one.
        return selectedChannelsIDs == null ? dayRepos.get(timestampFrom).getData() : dayRepos.get(timestampFrom).getData().map(epgs -> {
            Epg.EpgList resp = new Epg.EpgList();

            // For each selected id the first guide entry whose channel id or own id matches is
            // added, so the result follows the selection order with at most one entry per id.
            for (Long id : selectedChannelsIDs)
                for (Epg epg : epgs)
                    if (epg.epg_channel_id == id || epg.id == id) {
                        resp.add(epg);
                        break;
                    }
            return resp;
        });
    }

    public void stripExcept(final Long timeFrom) {
        EpgDayRepository lastActionHero=dayRepos.get(timeFrom);
        // If no repository exists for timeFrom, the map is left empty.
        dayRepos.clear();
        if (lastActionHero!=null)
            dayRepos.put(timeFrom,lastActionHero);
    }

}
