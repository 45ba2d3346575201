/*
 * Repository of watch-everywhere service statuses. It also acts as a WatchEverywhereService and as
 * an Observer of multiscreen push messages. Remote data comes from the middleware call
 * getWatchEveryWhereStatus, which is unwrapped into the status list or turned into an error when
 * the result reports failure. Each public query takes the list from BaseRepository.get(), applies
 * PlayerRxTransformers.itemTransformer, and picks one entry: the first enabled one, the first one
 * overall, or the one with a fixed serviceId. Every push message calls refresh() so later reads
 * can see new data.
 */
package com.zenlera.core.api;

import com.annimon.stream.Optional;
import com.zenlera.core.api.repository.BaseRepository;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.WatchEverywhereService;
import com.zenlera.core.api.entities.WatchEveryWhereStatus;
import com.zenlera.core.api.gcm.MultiscreenStatusMessage;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.PlayerRxTransformers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;

public class TariffStatusRepository
        extends BaseRepository<List<WatchEveryWhereStatus>>
        implements WatchEverywhereService, Observer<MultiscreenStatusMessage.MultiscreenStatusGcmMessage> {

    /**
     * Middleware client used only by fetchRemoteData.
     */
    private final MiddleWareService api;

    public TariffStatusRepository(AuthService authService, MiddleWareService api) {
        super(authService);
        this.api = api;
    }

    @Override
    protected Observable<Optional<List<WatchEveryWhereStatus>>> fetchRemote() {
        // Emits one empty list wrapped in Optional, without any network call.
        return Observable.just(Optional.of(new ArrayList<>()));
    }

    @Override
    protected Observable<List<WatchEveryWhereStatus>> fetchRemoteData() {
        return api.getWatchEveryWhereStatus()
                .map(TariffStatusRepository::extractStatuses);
    }

    private static List<WatchEveryWhereStatus> extractStatuses(
            WatchEveryWhereStatus.WatchEveryWhereStatusResult result) throws Exception {
        // The exception becomes an onError in the stream, so subscribers see a failure rather than
        // a null list.
        if (result.isFailure()) {
            throw new IllegalStateException("Error occurred in api");
        }

        return result.status;
    }

    @Override
    public Observable<WatchEveryWhereStatus> fetch() {
        return get()
                .compose(PlayerRxTransformers::itemTransformer)
                .map(TariffStatusRepository::findActiveTariff);
    }

    private static WatchEveryWhereStatus findActiveTariff(List<WatchEveryWhereStatus> result) throws Exception {
        // List order decides: the first enabled status wins, and an empty list or none enabled
        // ends with DataFormatException.
        for (WatchEveryWhereStatus service : result) {
            if (service.isEnabled()) {
                return service;
            }
        }
        throw new DataFormatException("Can't find active tariff");
    }

    @Override
    public Observable<WatchEveryWhereStatus> noop() {
        // Selects the status whose serviceId equals this fixed id.
        return tariffForServiceId(101735);
    }

    @Override
    public Observable<WatchEveryWhereStatus> clearInProgress() {
        // Same lookup as noop() with a different fixed serviceId.
        return tariffForServiceId(101734);
    }

    @Override
    public Observable<WatchEveryWhereStatus> getStatusHistory() {
        return get()
                .compose(PlayerRxTransformers::itemTransformer)
                .map(TariffStatusRepository::findAvailableTariff);
    }

    private static WatchEveryWhereStatus findAvailableTariff(List<WatchEveryWhereStatus> result) throws Exception {
        // A null or empty list becomes DataFormatException; otherwise the first element is
        // returned whatever its state.
        if (CollectionUtils.isNullOrEmpty(result)) {
            throw new DataFormatException("Can't find available tariff");
        }
        return result.get(0);
    }

    private Observable<WatchEveryWhereStatus> tariffForServiceId(int serviceId) {
        return get()
                .compose(PlayerRxTransformers::itemTransformer)
                .map(result -> findTariffByServiceId(serviceId, result));
    }

    private static WatchEveryWhereStatus findTariffByServiceId(int serviceId, List<WatchEveryWhereStatus> result)
            throws Exception {
        for (WatchEveryWhereStatus status : result) {
            // Plain int comparison; the first matching status wins, and no match ends with
            // DataFormatException.
            if (status.serviceId == serviceId) {
                return status;
            }
        }
        throw new DataFormatException("Can't find needed tariff");
    }

    @Override
    public void onNext(MultiscreenStatusMessage.MultiscreenStatusGcmMessage value) {
        onMultiscreenStatus(value);
    }

    public void onMultiscreenStatus(MultiscreenStatusMessage.MultiscreenStatusGcmMessage mkrawInfo) {
        // The message content is ignored; any push only triggers a refresh.
        refresh();
    }

    @Override
    public void onComplete() { }

    @Override
    public void onError(Throwable e) { }

    /**
     * The Disposable is not kept, so this observer cannot cancel its subscription.
     */
    @Override
    public void onSubscribe(Disposable d) { }
}
