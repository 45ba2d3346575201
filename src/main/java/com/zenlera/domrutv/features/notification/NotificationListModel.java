/*
 * A view model for the notification list. On start it loads the repository data, keeps only the
 * visible notifications, orders them and passes them to the view. Deletion takes two steps: remove
 * marks the item and shows a snackbar, then commitRemove or undoLastRemoval settles it. A pending
 * removal is also committed when the model is removed.
 */
package com.zenlera.domrutv.features.notification;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.dal.NotificationsRepository;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.core.utils.platform.Logger;

import java.util.Collections;

public class NotificationListModel extends BaseViewModel<INotificationListView> {

    private final NotificationsRepository repository = ErCore.repos().notifications();

    @Override
    public void onStart() {
        super.onStart();
        autorelease(repository.getData().subscribe(
                (Notification.NotificationsResult list) -> {
                    Notification.NotificationList notificationList = new Notification.NotificationList();
                    for (Notification notification : list.notifications) {
                        if (notification.isVisible()) {
                            notificationList.add(notification);
                        }
                    }
                    // Sorting and then reversing puts the notifications in descending natural
                    // order of Notification.
                    Collections.sort(notificationList);
                    Collections.reverse(notificationList);
                    getView().updateNotifications(notificationList);
                },
                (error) -> Logger.w("NotificationListModel", "onStart", error)
        ));
    }

    void remove(Notification notification) {
        repository.remove(notification);
        getView().showDeletionSnackBar(notification);
    }

    void commitRemove() {
        repository.commitRemove();
    }

    void undoLastRemoval() {
        repository.revertRemove();
    }

    void changeRead(Notification notification) {
        repository.toggleRead(notification);
    }

    void setRead(Notification notification) {
        repository.setRead(notification);
    }

    void select(Notification notification) {
        final int i = repository.getNotificationIndex(notification);
        // An index of -1 means the repository does not hold this notification, so the selection is
        // left unchanged.
        if (i != -1) {
            getView().updateSelection(notification);
        }
    }

    @Override
    public void onModelRemoved() {
        // The commit runs before teardown so that a removal still waiting on the snackbar is not
        // lost when the screen goes away.
        commitRemove();
        super.onModelRemoved();
    }
}
