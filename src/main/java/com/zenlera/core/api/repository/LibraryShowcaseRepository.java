/*
 * Keeps the channel-package library showcase in the disk-cached, login-aware repository and
 * refreshes it on purchase events, sending the same request for logged-in and logged-out users.
 * Implementing Observer lets it be subscribed directly to a stream of purchase messages. Each
 * message calls emitRefresh, and errors and completion from that stream are ignored.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ChannelInfoService;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LibraryShowcaseRepository extends ObservingRepository<Showcase2> implements ChannelInfoService, Observer {

    private NewMiddleWareService service;

    public LibraryShowcaseRepository(AuthService stateSource,
                                    Storage storage, NewMiddleWareService service) {
        super(stateSource, storage);
        this.service = service;
    }

    @Override
    protected Observable<Optional<Showcase2>> fetchRemote() {
        // fetchRemote and fetchRemoteData send the same request, so unauthorized users receive the same library as
        // authorized ones.
        return fetchRemoteData().map(Optional::ofNullable);
    }

    @Override
    protected Observable<Showcase2> fetchRemoteData() {
        // The library is requested by the plural name of the channel-package content type, and
        // only the response's data field is kept.
        return service.getShowcaseLibraryByType(ContentType.CHANNEL_PACKAGE.getPluralName())
                      .compose(this::retryOnError).map(value -> value.data);
    }

    @Override
    protected Class<Showcase2> getDataClass() {
        // Combined with the class name to form the disk cache key.
        return Showcase2.class;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //no impl
    }

    @Override
    public void onNext(Object o) {
        // Items that are not a PurchaseGcmMessage fail the cast and throw ClassCastException here.
        onPurchaseMessage((PurchaseMessage.PurchaseGcmMessage) o);
    }

    @Override
    public void onError(Throwable e) {
        //no impl
    }

    @Override
    public void onComplete() {
        //no impl
    }

    public void onPurchaseMessage(PurchaseMessage.PurchaseGcmMessage o) {
        // The message content is not read; any purchase only triggers emitRefresh.
        emitRefresh();
    }
}
