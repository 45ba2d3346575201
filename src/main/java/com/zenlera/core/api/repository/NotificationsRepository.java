/*
 * Keeps the user's notification list, fetched from the middleware and stored through
 * ObservingRepository, and reloads it whenever a NotificationEvent arrives through onNext.
 * markRead marks items read in the cached list and sends the change to the server without waiting.
 * It then writes and re-emits the cached list so observers see the new flags.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.api.entities.Notification.NotificationEvent;
import com.zenlera.core.api.entities.Notification.NotificationsResult;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.storage2.Storage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NotificationsRepository extends ObservingRepository<NotificationsResult>
    implements NotificationService, Observer {

  private MiddleWareService service;

  public NotificationsRepository(AuthService authService,
                                 Storage storage,
                                 MiddleWareService service) {
    super(authService, storage);

    this.service = service;
  }

  @Override
  protected Class<NotificationsResult> getDataClass() {
    return NotificationsResult.class;
  }

  @Override
  protected Observable<Optional<NotificationsResult>> fetchRemote() {
    // fetchRemote yields an empty result; only fetchRemoteData calls the server.
    return Observable
        .just(new NotificationsResult())
        .map(Optional::ofNullable);
  }

  @Override
  protected Observable<NotificationsResult> fetchRemoteData() {
    return service.getNotifications();
  }

  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onNext(Object t) {
    // Any value other than a NotificationEvent makes this cast throw ClassCastException.
    NotificationEvent event = (NotificationEvent) t;
    handleNotificationEvent(event);
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onComplete() {
  }


  /**
   * The call site is captured here, not inside the lambda, so the log names the caller of
   * observe(). Errors are replaced by an empty NotificationsResult, after which the stream
   * completes instead of failing. A list replayed after the memory was wiped (a new start) is held
   * back until the list is loaded again, since markRead reads the memory.
   */
  @Override
  public Observable<Optional<NotificationsResult>> get() {
    CallSite canonical = CallSite.captureSkipping(1);
    return super.get()
        .filter(result -> cachedData != null)
        .onErrorReturn((t) ->
          logAndFallback(canonical, t)
        );
  }

  private static Optional logAndFallback(CallSite callSite, Throwable t) throws Exception {
    Logger.tag("NotificationsRepository").error(callSite, t, "error");
    return Optional.of(new NotificationsResult());
  }

  @Override
  public void markRead(List<Long> ids) {
    // An empty id list does nothing, not even a reload.
    if (ids.isEmpty()) return;

    // Only ids that are found in cachedData and are still unread get sent, and cachedData must
    // already hold a loaded list. Example: for ids 3 and 4, where 3 is unread and 4 is already
    // read, only 3 is marked locally and sent.
    List<Long> idsToMark = new ArrayList<>(2);
    for (Long id : ids) {
      Notification n = cachedData.notifications.getNotificationById(id);
      if (n == null || n.isRead()) continue;
      idsToMark.add(id);
      n.setRead(true);
    }
    if (idsToMark.isEmpty()) {
      // When nothing changed locally, a reload fetches the list from the server instead.
      reload();
    } else {
      // The server update is fire-and-forget: DefaultSubscriber only logs a failure, and the local
      // read flags stay set either way.
      service.setNotificationsReadState(idsToMark, 1)
          .subscribe(new DefaultSubscriber());
      final NotificationsRepository repository = this;
      // Writing and re-emitting run on the io scheduler, off the caller's thread.
      io.reactivex.schedulers.Schedulers.io().scheduleDirect(repository::reloadNotifications);
    }
  }

  /**
   * Persists the cached list with its new read flags and re-emits it, so the change shows without
   * another server call.
   */
  private void reloadNotifications() {
    final NotificationsResult result = cachedData;
    writeData(result);
    emitCurrent();
  }


    public void handleNotificationEvent (NotificationEvent event){
        reload();
    }


}
