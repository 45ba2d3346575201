/*
 * Keeps the user's custom channel lists, fetched from the middleware with retry and backoff, then
 * stored and re-emitted through ObservingRepository. Two public observers let push-message streams
 * trigger reload(): one for purchases and one for channel-list changes, so each such message is
 * followed by a refetch of the lists.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Channel.CustomListsResult;
import com.zenlera.core.api.gcm.ChannelListMessage.ChannelListGcmMessage;
import com.zenlera.core.api.gcm.PurchaseMessage.PurchaseGcmMessage;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CustomListService;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CustomListsRepository extends ObservingRepository<CustomListsResult> implements CustomListService {

    private MiddleWareService service;

    public CustomListsRepository(AuthService authService, Storage storage, MiddleWareService service) {
        super(authService, storage);

        this.service = service;
    }

    @Override
    protected Class<CustomListsResult> getDataClass() {
        return CustomListsResult.class;
    }

    @Override
    protected Observable<Optional<CustomListsResult>> fetchRemote() {
        // An empty result, not a network call, is what fetchRemote yields; fetchRemoteData does
        // the actual request.
        return Observable.just(new CustomListsResult()).map(Optional::ofNullable);
    }

    @Override
    protected Observable<CustomListsResult> fetchRemoteData() {
        // Responses pass through PlayerRxTransformers.retryWithBackoff before reaching
        // subscribers.
        return service
                .getCustomChannelsList()
                .compose(PlayerRxTransformers::retryWithBackoff);
    }

    /**
     * Each purchase message reloads the lists. Errors and completion of the message stream are
     * ignored here, unlike in channelListSubscriber, which logs them.
     */
    public final Observer<PurchaseGcmMessage> purchaseSubscriber = new Observer<PurchaseGcmMessage>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(PurchaseGcmMessage t) {
            handlePurchase(t);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }

        public void handlePurchase( PurchaseGcmMessage message) {
            reload();
        }
    };

    /**
     * Each channel-list message reloads the lists. A stream error or completion is logged as a
     * warning, because after either of them this observer receives no further messages.
     */
    public final Observer<ChannelListGcmMessage> channelListSubscriber = new Observer<ChannelListGcmMessage>()
    {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ChannelListGcmMessage t) {
            handleChannelList(t);
        }

        @Override
        public void onError(Throwable e) {
            Logger.tag("MetalistsRepository").warnWithThrowable(CallSite.capture(), e, "error");
        }

        @Override
        public void onComplete() {
            Logger.tag("MetalistsRepository").warnWithThrowable(CallSite.capture(), new RuntimeException("abnormal completion"), "completed");
        }

        public void handleChannelList(ChannelListGcmMessage message){
            reload();
        }
    };
}
