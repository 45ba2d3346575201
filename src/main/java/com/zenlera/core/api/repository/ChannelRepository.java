/*
 * Keeps the channel list, loaded from the middleware with retry and backoff and then sorted, in an
 * observing repository, and answers channel-based lookups on top of it. Purchase push messages
 * arrive through the Observer callbacks and trigger a refresh of the list. URL and schedule
 * lookups first take the current channel list once and resolve the channel by id. They then
 * delegate to the middleware or to the sync manager's EPG repository, using the channel's own
 * identifiers. Every successful remote load also asks the sync manager's packages repository to
 * refresh.
 */
package com.zenlera.core.api.repository;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.storage2.Storage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChannelRepository extends ObservingRepository<Channel.ChannelsList> implements ChannelService, Observer {
    private List<Pair<ScheduleItem, Channel>> pairs = new ArrayList<>();
    private MiddleWareService service;

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Object value) {
        // Every value is cast to a purchase message. Its content is not read, and any message just
        // triggers a refresh.
        onPurchaseMessage((PurchaseMessage.PurchaseGcmMessage) value);
    }

    @SuppressLint("CheckResult")
    public ChannelRepository(AuthService authService, Storage storage, MiddleWareService middleWare) {
        super(authService, storage);
        this.service = middleWare;
    }

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onComplete() {}

    public void onPurchaseMessage(PurchaseMessage.PurchaseGcmMessage message) {
        emitRefresh();
    }

    @Override
    protected Observable<Optional<Channel.ChannelsList>> fetchRemote() {
        return fetchRemoteData().map(Optional::ofNullable);
    }

    @Override
    protected Observable<Channel.ChannelsList> fetchRemoteData() {
        // Each loaded list is sorted in place. Then, on every emission, the packages repository is
        // told to refresh, so packages are reloaded whenever channels are.
        return service.getMultiscreenChannels().compose(PlayerRxTransformers::retryWithBackoff).map(ChannelRepository::extractChannels).doOnNext(ChannelRepository::refreshSyncManager);
    }

    private static Channel.ChannelsList extractChannels(Channel.ChannelsResult channelsResult) throws Exception {
        // Sorts by the elements' natural ordering. The returned list is the same object as the
        // response collection.
        Collections.sort(channelsResult.collection);
        return channelsResult.collection;
    }

    private static void refreshSyncManager(Channel.ChannelsList channels) throws Exception {
        CoreClient.getSyncManagerInstance().getPackagesRepo().emitRefresh();
    }

    @Override
    protected Class<Channel.ChannelsList> getDataClass() {
        return Channel.ChannelsList.class;
    }

    @Override
    public Observable<Url> fetchChannelUrl(long channelId) {
        return service.getCatchupUrl(channelId);
    }

    @Override
    public Observable<Url> fetchArchiveUrl(long channelId) {
        // take(1) uses only the list available now and completes, so later refreshes of the
        // channel list do not re-run the URL request.
        return get().take(1).flatMap(channelsFullEntity -> startOverUrl(channelId, channelsFullEntity));
    }

    private ObservableSource startOverUrl(long channelId, Optional<Channel.ChannelsList> channelsFullEntity) throws Exception {
        // If the Optional is empty, get() throws and the error reaches the subscriber. The
        // start-over URL is requested by the channel's erLcn, not by the id passed in.
        Channel channel = channelsFullEntity.get().getChannelById(channelId);
        if (channel == null) {
            return Observable.error(new Throwable("Cannot find channel with id " + channelId));
        }
        return service.getStartOverUrl(channel.erLcn);
    }

    @Override
    public Observable<Optional<ScheduleItem>> fetchScheduleFiltered(long channelId, long programStart, boolean previous) {
        // -1 marks an unknown start and is rejected. Example: programStart 1000 looks up time 985
        // when previous is true, and 1015 otherwise.
        if (programStart != -1L) {
            // Step 15 seconds beyond the programme start in the requested direction
            return this.scheduleFiltered(channelId, previous ? programStart - 15L : programStart + 15L, previous);
        }
        return Observable.error(new Throwable("incorrect program start time"));
    }

    @Override
    public Observable<Optional<ScheduleItem>> fetchSchedule(long channelId, long time) {
        return this.get().take(1L).flatMap(channels -> scheduleForChannel(channelId, time, channels));
    }

    private static ObservableSource scheduleForChannel(long channelId, long time, Optional channels) throws Exception {
        Channel channel;
        if ((channel = ((Channel.ChannelsList) channels.get()).getChannelById(channelId)) == null) {
            return Observable.error(new Throwable("Cannot find channel with id " + channelId));
        }
        // Translates the channel id into its EPG channel id and asks for the item covering the
        // time. Gap placeholders come back as they are.
        return CoreClient.getSyncManagerInstance().getEpgRepo().fetchItemAt(channel.getEpgChannelId(), time);
    }

    private Observable<Optional<ScheduleItem>> scheduleFiltered(long channelId, long time, boolean previous) {
        return this.get().take(1L).flatMap(channels -> scheduleForChannelFiltered(channelId, time, previous, channels));
    }

    private static ObservableSource scheduleForChannelFiltered(long channelId, long time, boolean previous, Optional channels) throws Exception {
        Channel channel = ((Channel.ChannelsList) channels.get()).getChannelById(channelId);
        if (channel == null) {
            return Observable.error(new Throwable("Cannot find channel with id " + channelId));
        }
        // Passing true for inFuture makes the EPG repository skip gap placeholders and continue to
        // the programme beyond them, in the direction given by previous.
        return CoreClient.getSyncManagerInstance().getEpgRepo().fetchItem(channel.getEpgChannelId(), time, true, previous);
    }
}
