/*
 * Holds the parental-control status for an authorized user, loaded from the core API and kept in
 * memory and on disk through the base repository. The PIN-protected updates for blocked channels,
 * level and state all route the server response through one shared observer, which replaces the
 * in-memory status, writes it to disk and notifies subscribers. Clearing the blocked list empties
 * it locally at once and reloads from the server after the removal requests finish.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.utils.cache.ICache;
import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class ParentControlRepository extends AuthorizedCachedRepository<ParentControl> {

    public ParentControlRepository(AuthManager auth, ICache cache) {
        super(auth, cache);
    }

    /**
     * Errors are only logged, so a failed update leaves the current status unchanged.
     */
    private Observer<ParentControl.ParentControlResponse> stateObserver = new Observer<ParentControl.ParentControlResponse>() {
        @Override
        public void onCompleted() { }

        @Override
        public void onError(Throwable e) {
            Logger.w("ParentControlRepository", "onError", e);
        }

        @Override
        public void onNext(ParentControl.ParentControlResponse pcResponse) {
            memory = pcResponse.status;
            cacheOnDisk(memory);
            triggerObservablesUpdate();
        }
    };

    public void updateBlockedChannels(String blockedIds, String pin) {
        RxJavaInterop.toV1Observable(ErCore.api().updatePcBlockedChannels(blockedIds, pin), BackpressureStrategy.BUFFER).subscribe(stateObserver);
    }

    public void updateLevel(int level, String pin) {
        RxJavaInterop.toV1Observable(ErCore.api().updatePcLevel(level, pin), BackpressureStrategy.BUFFER).subscribe(stateObserver);
    }

    public void updateState(boolean activate, String pin) {
        // The API takes the state as an int: true becomes 1, false becomes 0.
        int state = activate ? 1 : 0;
        RxJavaInterop.toV1Observable(ErCore.api().updatePcState(state, pin), BackpressureStrategy.BUFFER).subscribe(stateObserver);
    }

    public void openCarteBlancheWindow() {
        // Changes only the in-memory copy; nothing is sent to the server or written to disk here.
        memory.openCarteBlancheWindow();
        triggerObservablesUpdate();
    }

    public Observable<Result> changePin(String currentPin, String newPin) {
        return RxJavaInterop.toV1Observable(ErCore.api().pcChangePin(currentPin, newPin), BackpressureStrategy.BUFFER);
    }

    public Observable<Result> validatePin(String pin) {
        return RxJavaInterop.toV1Observable(ErCore.api().pcValidatePin(pin), BackpressureStrategy.BUFFER);
    }

    public void clearBlockedChannelList(String pin) {
        // One removal request per blocked id, so three ids give three calls. With no ids,
        // combineLatest completes without emitting, and no reload follows.
        List<Observable<Result>> list = new ArrayList<>(memory.channels.size());
        for (Long channelId : memory.channels) {
            list.add(RxJavaInterop.toV1Observable(ErCore.api().pcRemoveSingleBlockedChannel(channelId, pin), BackpressureStrategy.BUFFER));
        }
        // Reload from the server once the removals finish, whether they succeeded or not
        Observable.combineLatest(list, args -> true)
                .subscribe(o -> update(), throwable -> update());
        // The local list is cleared right away, before the requests complete, so subscribers see
        // an empty list immediately.
        memory.channels.clear();
        cacheOnDisk(memory);
        triggerObservablesUpdate();
    }

    @Override
    protected ParentControl getEmptyData() {
        return new ParentControl();
    }

    @Override
    protected Observable<ParentControl> loadFromNetworkAuthorized() {
        // Unwraps the response to its status field.
        return RxJavaInterop.toV1Observable(ErCore.api().getPcStatus(), BackpressureStrategy.BUFFER).map(pcResponse -> pcResponse.status);
    }

    @Override
    protected Class<ParentControl> getDataClass() {
        return ParentControl.class;
    }
}
