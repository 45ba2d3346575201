/*
 * Keeps the channel list fetched from the billing API, sorted by the channels' natural order, and
 * serves it through the inherited cached getData(). Refreshes are started by calling the inherited
 * update() on each auth-level change after the first one and on each purchase push message.
 * channelsSorted() reorders the cached list using the multiscreen status. The catch-up methods
 * chain a schedule lookup into a catch-up URL request, converting RxJava 2 sources to v1
 * observables with a buffering backpressure strategy. getOnAirSchedules() reuses its query time
 * for up to five minutes between calls.
 */
package com.zenlera.core.api.dal;

import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.TzManager;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.Status;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.utils.cache.ICache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class ChannelsRepository extends CachedRepository<Channel.ChannelsList> implements Observer<PurchaseMessage.PurchaseGcmMessage> {

    public ChannelsRepository(ICache cache, AuthManager auth) {
        super(cache);
        // skip(1) drops the first auth-level event, so only later changes call update().
        auth.authorizedStateEvents.skip(1).subscribe(authLevel -> update());
    }

    @Override
    protected Observable<Channel.ChannelsList> loadFromNetwork() {
        return ErCore.billingApi().getMultiscreenChannels()
                .map(new Func1<Channel.ChannelsResult, Channel.ChannelsList>() {
                    @Override
                    public Channel.ChannelsList call(Channel.ChannelsResult channels) {
                        // Sorts the response collection in place, using Channel's own comparison,
                        // before it is returned as the cached list.
                        Collections.sort(channels.collection);
                        return channels.collection;
                    }
                });
    }

    public final Observable<Channel.ChannelsList> channelsSorted() {
        // combineLatest emits only once both the channel list and the multiscreen status have a
        // value, and again whenever either changes.
        return Observable.combineLatest(getData(), ErCore.repos().multiScreen().getData(),
                                        new Func2<Channel.ChannelsList, Status, Pair<Channel.ChannelsList, Status>>() {
                                            @Override
                                            public Pair<Channel.ChannelsList, Status> call(Channel.ChannelsList channelsses, Status status) {
                                                return new Pair<>(channelsses, status);
                                            }
                                        }
        ).map(new Func1<Pair<Channel.ChannelsList, Status>, Channel.ChannelsList>() {
            @Override
            public Channel.ChannelsList call(Pair<Channel.ChannelsList, Status> data) {
                Channel.ChannelsList channelsses = data.first;
                final Status multiscreenStatus = data.second;

                // A logged-in user with multiscreen enabled gets the sorted list unchanged, as the
                // same instance.
                if (ErCore.auth().isLogged() && multiscreenStatus.enabled()) {
                    return channelsses;
                }

                // Otherwise a new list puts the free channels first and then the rest, each group
                // keeping its sorted order; for example [A paid, B free, C paid] becomes [B, A,
                // C].
                Channel.ChannelsList res = new Channel.ChannelsList(channelsses.size());
                res.addAll(Stream.of(channelsses).filter(value -> value.isFreemeum()).collect(Collectors.toList()));
                res.addAll(Stream.of(channelsses).filter(value -> !value.isFreemeum()).collect(Collectors.toList()));

                return res;
            }
        });
    }

    @Override
    public void onNext(PurchaseMessage.PurchaseGcmMessage purchaseGcmMessage) {
        update();
    }

    @Override
    protected Class<Channel.ChannelsList> getDataClass() {
        return Channel.ChannelsList.class;
    }

    public Observable<Pair<ScheduleItem, Url>> getCatchupUrlForChannel(final long lcn, final long startTime) {
        return getData()
                .flatMap(new Func1<Channel.ChannelsList, Observable<ScheduleItem>>() {
                    @Override
                    public Observable<ScheduleItem> call(final Channel.ChannelsList channels) {
                        // Finds the channel by its lcn number, then asks for the schedule at
                        // startTime on that channel's EPG id.
                        Channel channel = channels.channelByLcn(lcn);
                        return ApiHelper.requestScheduleByStartTime(startTime, channel.getEpgChannelId())
                                .map(scheduleItemList -> {
                                    // Only the first schedule item is used; an empty collection
                                    // makes get(0) throw, which reaches subscribers as onError.
                                    ScheduleItem scheduleItem = scheduleItemList.collection.get(0);
                                    // Links the item to its Channel object, found by the item's
                                    // own channel_id.
                                    scheduleItem.channel = channels.getChannelByEpgChannelId(scheduleItem.channel_id);
                                    return scheduleItem;
                                });
                    }
                })
                .flatMap(scheduleItem -> {
                    // Uses the schedule item's id to request the catch-up URL, and pairs the item
                    // with the URL.
                    return RxJavaInterop.toV1Observable(ErCore.api().getCatchupUrl(scheduleItem.id), BackpressureStrategy.BUFFER)
                            .map(url -> new Pair<>(scheduleItem, url));
                });
    }

    public Observable<Url> getCatchupUrl(final long id) {
        return RxJavaInterop.toV1Observable(ErCore.api().getCatchupUrl(id), BackpressureStrategy.BUFFER);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    public Observable<Pair<ScheduleItem, Url>> getCatchupUrlForShedule(final long id) {
        // Fetches the schedule item by id, then requests the catch-up URL using the id inside the
        // response.
        return RxJavaInterop.toV1Observable(ErCore.api().getScheduleItem(id), BackpressureStrategy.BUFFER)
                .flatMap(scheduleItemResponse -> {
                    return RxJavaInterop.toV1Observable(ErCore.api().getCatchupUrl(scheduleItemResponse.schedule_item.id), BackpressureStrategy.BUFFER)
                            .map(url -> new Pair<>(scheduleItemResponse.schedule_item, url));
                });
    }

    /**
     * Query time in seconds, shared by all calls; starting at 0 makes the first call take the
     * current time.
     */
    private long cachedTimeFrom = 0;

    public Observable<List<ScheduleItem>> getOnAirSchedules() {
        return getData().flatMap(channels -> {
            // The cached request time is reused for up to five minutes
            final long TIME_PREFIX = 5 * 60;

            long currentTime = TzManager.adjustedTime() / 1000;
            // The stored time is replaced only once it is more than 300 seconds old. For example,
            // with a stored time of 1000, a current time of 1200 reuses 1000. A current time of
            // 1301 passes the check, because 1300 < 1301, and stores 1301.
            if (cachedTimeFrom + TIME_PREFIX < currentTime) {
                cachedTimeFrom = currentTime;
            } else {
                currentTime = cachedTimeFrom;
            }

            // Passing the same time as both bounds asks for the EPG entries at that single moment.
            return RxJavaInterop.toV1Observable(ErCore.api().getEpgInBounds(null, currentTime, currentTime), BackpressureStrategy.BUFFER)
                    .map(epgs -> {
                        List<Epg> list = epgs.channels;
                        List<ScheduleItem> scheduleItems = new ArrayList<>(epgs.channels.size());

                        // Results follow the cached channel order. For each channel, the first EPG
                        // entry with a matching id and a non-empty schedule adds all of its items.
                        // Channels with no such entry add nothing.
                        for (Channel channel : channels) {
                            for (Epg epg : list) {
                                if (channel.getEpgChannelId() == epg.epg_channel_id && epg.schedule.size() > 0) {
                                    scheduleItems.addAll(epg.schedule);
                                    break;
                                }
                            }
                        }

                        return scheduleItems;
                    });
        });
    }
}
