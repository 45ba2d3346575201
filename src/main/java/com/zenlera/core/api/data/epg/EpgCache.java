/*
 * Sets up an EPG cache from fixed sizing and timing constants plus a stream of channel counts read
 * from the sync manager's channel repository. clearEpg wipes stored schedule data only when its
 * Completable is subscribed, and any exception from the store reaches the subscriber as an error.
 */
package com.zenlera.core.api.data.epg;

import android.content.Context;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Channel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class EpgCache {

    private final EpgCacheConfig config;

    /**
     * Arguments map by position: 6 segment days, 5 segment hours, a 0.75 load factor, then the
     * cache TTL and the reload interval.
     */
    public EpgCache(Context context) {
        // 86400 s = 1 day, 10800 s = 3 hours
        config = new EpgCacheConfig(
            6,
            5,
            0.75,
            86400L,
            10800L,
            context, CoreClient.getMiddleWare(), observeChannelCount()
        );
    }

    public Completable clearEpg() {
        return Completable.fromAction(this::clearStore);
    }

    private void clearStore() throws Exception {
        config.getStore().clear();
    }

    private Observable<Integer> observeChannelCount() {
        // defer postpones the repository query until each subscription and runs it on the io
        // scheduler; distinctUntilChanged drops repeats, so counts 120, 120, 135 emit only 120 and
        // 135.
        return Observable.defer(() -> fetchChannelCount())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .distinctUntilChanged();
    }

    private static ObservableSource<Integer> fetchChannelCount() throws Exception {
        return CoreClient
            .getSyncManagerInstance().getChannelRepo()
            .get()
            .map(EpgCache::countChannels);
    }

    // Number of channels, or 0 when the list is absent
    private static Integer countChannels(Optional<Channel.ChannelsList> response) throws Exception {
        return response.map(EpgCache::sizeOf).orElse(0);
    }

    private static Integer sizeOf(Channel.ChannelsList items) {
        return items.size();
    }

}
