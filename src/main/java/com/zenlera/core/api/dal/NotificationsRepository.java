/*
 * Keeps the notification list in memory and applies read-state changes and removals there first.
 * It then sends each change to the server without waiting for the reply, calls
 * cacheOnDisk(memory), and pushes the changed list to subscribers. When the target notification is
 * not in memory, the methods call update() instead. Removal happens in two steps: remove() only
 * takes the item out of memory, and commitRemove() or revertRemove() completes it. A new remove()
 * commits any pending removal first. Later auth state events and push notification events also
 * call update().
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.utils.cache.ICache;
import com.zenlera.core.utils.platform.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class NotificationsRepository extends CachedRepository<Notification.NotificationsResult>
        implements Observer<Notification.NotificationEvent> {
    private static final String LOG_TAG = NotificationsRepository.class.getSimpleName();

    private final AuthManager auth;
    /**
     * Holds the notification removed from memory but not yet deleted on the server; it is null
     * when no removal is pending.
     */
    private Notification mLastRemovedNotification;

    public NotificationsRepository(AuthManager auth, ICache cache) {
        super(cache);
        this.auth = auth;

        // skip(1) ignores the first auth state event, so only later changes call update().
        auth.authorizedStateEvents
                .skip(1)
                .subscribe(authLevel -> update());
    }

    @Override
    protected Observable<Notification.NotificationsResult> loadFromNetwork() {
        // When the user is not logged in, an empty result is returned without a network request.
        return auth.isLogged() ? RxJavaInterop.toV1Observable(ErCore.api().getNotifications(), BackpressureStrategy.BUFFER)
                               : Observable.just(new Notification.NotificationsResult());
    }

    @Override
    public Observable<Notification.NotificationsResult> getData() {
        // Logs any upstream error and ends the stream with an empty result instead of onError.
        return super.getData().onErrorReturn(t -> {
            Logger.w(LOG_TAG, "error", t);
            return new Notification.NotificationsResult();
        });
    }

    public void setRead(Notification notification) {
        int index = memory.notifications.indexOf(notification);

        if (index != -1) {
            Notification foundNotification = memory.notifications.get(index);

            // A notification that is already read causes no request, no cache write and no
            // subscriber update.
            if (!foundNotification.isRead()) {
                foundNotification.setRead(true);
                RxJavaInterop.toV1Observable(ErCore.api()
                        .setNotificationReadState(notification.id, 1), BackpressureStrategy.BUFFER)
                        .subscribe(new FireAndForgetSubscriber());
                cacheOnDisk(memory);
                triggerObservablesUpdate();
            }
        } else {
            update();
        }
    }

    public void toggleRead(Notification notification) {
        int index = memory.notifications.indexOf(notification);

        if (index != -1) {
            Notification n = memory.notifications.get(index);
            boolean isRead = n.isRead();
            n.setRead(!isRead);
            // Sends the new state: 1 when the notification has just become read, 0 when it has
            // become unread. For example, an unread item is flipped to read and 1 is sent.
            RxJavaInterop.toV1Observable(ErCore.api()
                    .setNotificationReadState(notification.id, !isRead ? 1 : 0), BackpressureStrategy.BUFFER)
                    .subscribe(new FireAndForgetSubscriber());
            cacheOnDisk(memory);
            triggerObservablesUpdate();
        } else {
            update();
        }
    }

    public void setRead(List<Long> ids) {
        if (ids.isEmpty())
            return;

        // Collects only ids that exist in memory and are unread. For example, ids [5, 7] where 5
        // is unread and 7 is missing produce one request for [5]. If nothing changes, update()
        // runs instead.
        ArrayList<Long> foundIds = new ArrayList<>(2);

        for (Long id : ids) {
            Notification foundNotification = memory.notifications.getNotificationById(id);

            if (foundNotification != null && !foundNotification.isRead()) {
                foundNotification.setRead(true);
                foundIds.add(id);
            }
        }

        if (!foundIds.isEmpty()) {
            RxJavaInterop.toV1Observable(ErCore.api()
                    .setNotificationsReadState(foundIds, 1), BackpressureStrategy.BUFFER)
                    .subscribe(new FireAndForgetSubscriber());
            cacheOnDisk(memory);
            triggerObservablesUpdate();
        } else {
            update();
        }
    }

    public void remove(Notification notification) {
        // A pending removal is committed first, so at most one removal is ever pending at a time.
        if (mLastRemovedNotification != null)
            commitRemove();

        int index = memory.notifications.indexOf(notification);

        if (index != -1) {
            // The item is neither sent to the server nor cached here; subscribers simply see it
            // disappear right away.
            mLastRemovedNotification = memory.notifications.remove(index);
            triggerObservablesUpdate();
        } else {
            update();
        }
    }

    public void commitRemove() {
        if (mLastRemovedNotification != null) {
            RxJavaInterop.toV1Observable(ErCore.api()
                    .removeNotification(mLastRemovedNotification.id), BackpressureStrategy.BUFFER)
                    .subscribe(new FireAndForgetSubscriber());
            // The cache is written only when the removal is committed, so a reverted removal never
            // reaches it.
            cacheOnDisk(memory);
            mLastRemovedNotification = null;
            triggerObservablesUpdate();
        }
    }

    public void revertRemove() {
        if (mLastRemovedNotification != null) {
            // No server call was made for the pending removal, so restoring the item to memory and
            // notifying subscribers is enough to undo it.
            memory.notifications.add(mLastRemovedNotification);
            mLastRemovedNotification = null;
            triggerObservablesUpdate();
        }
    }

    public int getNotificationIndex(Notification notification) {
        return memory.notifications.indexOf(notification);
    }

    @Override
    protected Class<Notification.NotificationsResult> getDataClass() {
        return Notification.NotificationsResult.class;
    }

    @Override
    public void onCompleted() {
        //empty
    }

    @Override
    public void onError(Throwable e) {
        //empty
    }

    @Override
    public void onNext(Notification.NotificationEvent notificationEvent) {
        // Any event calls update(); the event's contents are not read.
        update();
    }
}
