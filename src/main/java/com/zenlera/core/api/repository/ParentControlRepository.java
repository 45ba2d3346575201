/*
 * Holds parental-control state on top of the observing repository: the cached ParentControl starts
 * as a fresh object and is refreshed from the server status. Setters send updates to the
 * middleware and route each response through one shared observer, which replaces the cached state,
 * saves it to disk and emits it. PIN checks and changes return the service observables directly,
 * and unblocking sends one removal request per blocked id before clearing the local list.
 */
package com.zenlera.core.api.repository;

import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ParentControlRepository extends ObservingRepository<ParentControl> implements ParentControlService {
    private MiddleWareService service;

    /**
     * Shared by every setter; a failing request is only logged, so the cached state stays as it
     * was.
     */
    private Observer<ParentControl.ParentControlResponse> responseObserver = new Observer<ParentControl.ParentControlResponse>() {
        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onNext(ParentControl.ParentControlResponse parentControlResponse) {
            applyResponse(parentControlResponse);
        }

        @Override
        public void onError(Throwable e) {
            CallSite callSite = CallSite.captureSkipping(1);
            Logger.tag("ParentControlRepository").errorWithCaller(callSite, "onError");
        }

        public void applyResponse(ParentControl.ParentControlResponse parentControlResponse) {
            ParentControl oldStatus = cachedData;
            cachedData = parentControlResponse.status;
            // Keeps the previous last-verified time unless the state went from active to inactive:
            // old active and new inactive keeps the server's time, while old inactive and new
            // active copies the old time over. Reading oldStatus requires cachedData to hold a
            // value before any response arrives.
            if (!oldStatus.isActive() || cachedData.isActive()) {
                cachedData.setLastVerifiedTime(oldStatus.getLastVerifiedTime());
            }
            saveToDisk(cachedData);
            ParentControlRepository.this.emitCurrent();
        }

        @Override
        public void onComplete() {

        }
    };

    public ParentControlRepository(AuthService authService,
                                   Storage storage,
                                   MiddleWareService service) {
        super(authService, storage);
        this.service = service;
    }

    @Override
    public void setBlockedChannels(String blockedIds, String pin) {
        service.updatePcBlockedChannels(blockedIds, pin).subscribe(responseObserver);
    }

    @Override
    public void setAgeLevel(int level, String pin) {
        service.updatePcLevel(level, pin).subscribe(responseObserver);
    }

    @Override
    public void setParentalEnabled(boolean isEnabled, String pin) {
        // The service takes the flag as an int, 1 for enabled and 0 for disabled.
        service.updatePcState(isEnabled ? 1 : 0, pin).subscribe(responseObserver);
    }

    @Override
    public void openCarteBlancheWindow() {
        // Changes only the local cached state and emits it; nothing is sent to the server or saved
        // to disk here.
        cachedData.openCarteBlancheWindow();
        ParentControlRepository.this.emitCurrent();
    }

    @Override
    public Observable<Result> checkPin(String pin) {
        // Only PIN validation goes through retryOnError; changePin returns the service observable
        // as is.
        return service.pcValidatePin(pin).compose(this::retryOnError);
    }

    @Override
    public Observable<Result> changePin(String pin, String newPin) {
        return service.pcChangePin(pin, newPin);
    }

    @Override
    public void unblockAllChannels(String pin) {
        List<Observable<?>> observables = new ArrayList<>(cachedData.channels.size());
        // The request list must be built before the clear below, otherwise no removal requests
        // would be sent.
        for(long id : cachedData.channels) {
            observables.add(service.pcRemoveSingleBlockedChannel(id, pin));
        }

        // combineLatest emits once every removal request has emitted; that result or any error
        // both lead to emitRefresh, so a refresh follows whether or not all removals succeeded.
        Observable.combineLatest(observables, ParentControlRepository::alwaysTrue).subscribe(this::onChannelsRemoved, this::onRemoveError);
        // The local list is emptied at once, without waiting for the server replies.
        cachedData.channels.clear();

        // Saves the cleared state to disk and emits it on a separate worker.
        Schedulers.io().scheduleDirect(this::saveAndEmitCurrent);
    }

    private static Boolean alwaysTrue(Object[] result) throws Exception {
        return true;
    }

    private void onChannelsRemoved(Boolean result) throws Exception {
        emitRefresh();
    }

    private void onRemoveError(Throwable error) throws Exception {
        emitRefresh();
    }

    private void saveAndEmitCurrent() {
        saveToDisk(cachedData);
        emitCurrent();
    }

    @Override
    protected Observable<com.annimon.stream.Optional<ParentControl>> fetchRemote() {
        // The initial value is a fresh ParentControl; the server status arrives through fetchRemoteData().
        return Observable.just(new ParentControl())
                .map(com.annimon.stream.Optional::ofNullable);
    }

    @Override
    protected Observable<ParentControl> fetchRemoteData() {
        return service.getPcStatus()
                .map(response -> response.status);
    }

    @Override
    protected Class<ParentControl> getDataClass() {
        return ParentControl.class;
    }

}
