/*
 * Declares a notification load wrapped in com.annimon.stream.Optional and a synchronous mark-read
 * call taking a list of ids.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Notification;

import java.util.ArrayList;

public interface NotificationGateway {

    io.reactivex.Observable<com.annimon.stream.Optional<Notification.NotificationsResult>> loadNotifications();

    void markRead(ArrayList<Long> ids);
}
