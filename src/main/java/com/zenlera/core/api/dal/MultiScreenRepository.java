/*
 * Wraps the multiscreen status and device-management endpoints, turning each RxJava 2 API call
 * into an RxJava 1 Observable with a buffering backpressure strategy. The status comes from
 * loadFromNetworkAuthorized, and getData() feeds the conditional operations, which read a status
 * snapshot and then choose either an API call or an error. Calls that change something chain
 * doOnNext side effects that call update() on this repository and/or on the devices repository
 * after each emitted result. Incoming push messages also call update() through the Observer
 * callbacks.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.Status;
import com.zenlera.core.api.gcm.MultiscreenStatusMessage;

import rx.Observable;
import rx.Observer;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class MultiScreenRepository extends AuthorizedRepository<Status>
    implements Observer<MultiscreenStatusMessage.MultiscreenStatusGcmMessage>
{
    public MultiScreenRepository(AuthManager auth)
    {
        super(auth);
    }

    @Deprecated
    public static Observable<Boolean> isMultiscreenEnabled() {
        return ErCore.repos().multiScreen().getData().map(status -> status.enabled());
    }

    /**
     * Completion and errors of the push stream are ignored, so only onNext has any effect.
     */
    @Override public void onCompleted() { }

    @Override public void onError(Throwable e) { }

    /**
     * Every push message calls update(); the message payload itself is never read.
     */
    @Override public void onNext(MultiscreenStatusMessage.MultiscreenStatusGcmMessage multiscreenStatusGcmMessage) {
        update();
    }

    @Override
    protected Status getEmptyData() {
        // Returns the concrete MultiscreenStatus subtype, which the casts below require; any other
        // Status would throw ClassCastException there.
        return new MultiscreenStatus();
    }

    @Override
    protected Observable<Status> loadFromNetworkAuthorized() {
        // Unwraps the response's status field, so subscribers receive a Status rather than the
        // response envelope.
        return RxJavaInterop.toV1Observable(ErCore.api().getMultiScreenStatus(), BackpressureStrategy.BUFFER).map(r -> r.status);
    }

    /**
     * For each emitted result the side effects run in this order: update() on this repository, the
     * devices update(), then saveFallbackDeviceId(). If the call fails, none of them run, because
     * doOnNext only fires on onNext.
     */
    Observable<Result> plainBindDevice(String name)
    {
        return RxJavaInterop.toV1Observable(ErCore.api().devManAddDevice(name), BackpressureStrategy.BUFFER)
                .doOnNext(result -> update())
                .doOnNext(result -> ErCore.repos().devices().update())
                .doOnNext(result -> ErCore.saveFallbackDeviceId());
    }

    public Observable<Result> unbindDevice(long id)
    {
        // The devices repository is updated before this one, the reverse of the order used in
        // plainBindDevice.
        return RxJavaInterop.toV1Observable(ErCore.api().devManDelete(id), BackpressureStrategy.BUFFER)
                .doOnNext(result -> ErCore.repos().devices().update())
                .doOnNext(result -> update());
    }

    public Observable<Result> renameDevice(long id, String title)
    {
        // Only the devices repository is updated here; the multiscreen status is left unchanged.
        return RxJavaInterop.toV1Observable(ErCore.api().devManRename(id, title), BackpressureStrategy.BUFFER).doOnNext(result -> ErCore.repos().devices().update());
    }

    public Observable<Result> bindFirstDevice(String name)
    {
        // When firstDevice() is false, no network call is made and the stream emits new Result(1)
        // instead.
        return getData().flatMap(status -> ((MultiscreenStatus) status).firstDevice() ? plainBindDevice(name) : Observable.just(new Result(1)));
    }

    public Observable<Result> tryBindDevice(String title){
        // take(1) means only the current status snapshot decides the outcome, so later status
        // emissions cannot start another bind.
        return getData().take(1).flatMap(status -> {
            if(!((MultiscreenStatus) status).canBindDevice()) {
                return Observable.error(new IllegalStateException("Can't bind device"));
            } else {
                // When a slot is needed, it is added first and the bind starts only after the slot
                // result arrives; if adding the slot fails, the bind is skipped.
                return ((MultiscreenStatus) status).needAddSlot() ? RxJavaInterop.toV1Observable(ErCore.api().devManAddSlot(), BackpressureStrategy.BUFFER).flatMap(result -> plainBindDevice(title)) : plainBindDevice(title);
            }
        });
    }

    public Observable<Result> activate()
    {
        // Only a disabled status sends the activation request, which is followed by update();
        // otherwise the stream ends with an IllegalStateException.
        return getData().take(1).flatMap(status -> status.disabled()
                        ? RxJavaInterop.toV1Observable(ErCore.api().requestMultiscreenActivation(), BackpressureStrategy.BUFFER).doOnNext(result -> update())
                        : Observable.error(new IllegalStateException("multiscreen already active"))
        );
    }

    public Observable<Result> deactivate()
    {
        // Mirror of activate(): a status that is not disabled sends the deactivation request, and
        // a disabled one ends the stream with an error.
        return getData().take(1).flatMap(status -> !status.disabled()
                ? RxJavaInterop.toV1Observable(ErCore.api().requestMultiscreenDeactivation(), BackpressureStrategy.BUFFER).doOnNext(result -> update())
                : Observable.error(new IllegalStateException("multiscreen already deactivated"))
        );
    }
}
