/*
 * Declares what a notification list screen must support: replacing the whole list, marking one
 * notification as selected, and offering a snackbar after a deletion.
 */
package com.zenlera.domrutv.features.notification;

import com.zenlera.core.api.entities.Notification;
import com.zenlera.domrutv.IBaseView;

public interface INotificationListView extends IBaseView {

    void updateNotifications(Notification.NotificationList notifications);

    void updateSelection(Notification notification);

    void showDeletionSnackBar(Notification notification);
}
