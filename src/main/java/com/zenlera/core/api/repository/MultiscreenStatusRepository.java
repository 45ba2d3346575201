/*
 * Holds the multiscreen status and drives its activation. The status is fetched from the
 * middleware and reloaded after each push status message or activation reply, and both of these
 * also emit a MultiscreenEvent on the events subject for listeners. fetchMultiscreenStatus reads
 * the current status once and asks the server to activate only when that status is absent or
 * disabled.
 */
package com.zenlera.core.api.repository;

import android.annotation.SuppressLint;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.core.api.entities.MultiscreenStatus.MultiscreenStatusResult;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.events.reload.MultiscreenEvent;
import com.zenlera.core.api.gcm.MultiscreenStatusMessage.MultiscreenStatusGcmMessage;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.MultiscreenService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class MultiscreenStatusRepository extends BaseRepository<MultiscreenStatus> implements MultiscreenService, Observer {

  /**
   * Events carry no payload; each one only signals that the status may have changed. Being a
   * PublishSubject, it reaches only listeners subscribed at the moment of emission.
   */
  private final PublishSubject<MultiscreenEvent> events;
  private final MiddleWareService service;

  @SuppressLint("CheckResult")
  public MultiscreenStatusRepository(AuthService authService, MiddleWareService service) {
    super(authService);
    this.service = service;
    events = PublishSubject.create();
  }


  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Object t) {
    // Any value other than a MultiscreenStatusGcmMessage makes this cast throw ClassCastException.
    final MultiscreenStatusGcmMessage event = (MultiscreenStatusGcmMessage) t;
    handleStatusMessage(event);
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }


  public void handleStatusMessage(MultiscreenStatusGcmMessage message) {
    // reload() is called before the event is emitted, so the refresh has already been requested
    // when listeners react.
    reload();
    events.onNext(new MultiscreenEvent());
  }

  @Override
  protected Observable<Optional<MultiscreenStatus>> fetchRemote() {
    // fetchRemote supplies a default-constructed status wrapped as present rather than an absent
    // Optional.
    return Observable.just(Optional.of(new MultiscreenStatus()));
  }

  @Override
  protected Observable<MultiscreenStatus> fetchRemoteData() {
    return service.getMultiScreenStatus().map(MultiscreenStatusRepository::extractStatus);
  }

  private static MultiscreenStatus extractStatus(MultiscreenStatusResult result) throws Exception {
    return result.status;
  }

  @Override
  public Observable<Result> fetchMultiscreenStatus() {
    // take(1) uses only the first status that get() emits, so one call makes at most one
    // activation request even if the status changes later. Every Result from that request is
    // published as an event.
    return get()
        .take(1)
        .flatMap(result -> requestActivation(result))
        .doOnNext(result -> publishEvent(result));
  }

  /**
   * Activation is requested when isPresent() is false or the status is disabled(). Otherwise the stream
   * fails with IllegalStateException, and no event is published because doOnNext sees no item.
   */
  private ObservableSource<Result> requestActivation(Optional<MultiscreenStatus> result) throws Exception {
    boolean isDisabled = !result.isPresent() || result.get().disabled();
    if (isDisabled) {
      // action request needed
      return service
          .requestMultiscreenActivation()
          .doOnNext(o -> refreshStatus(o));
    } else {
      return Observable.error(new IllegalStateException("multiscreen already active"));
    }
  }

  /**
   * Reloads the status after the activation reply so later reads reflect the server's new state;
   * the Result itself is not used.
   */
  private void refreshStatus(Result result) throws Exception {
    reload();
  }

  private void publishEvent(Result result) throws Exception {
    events.onNext(new MultiscreenEvent());
  }

  public PublishSubject<MultiscreenEvent> getEvents() {
    return events;
  }

}
