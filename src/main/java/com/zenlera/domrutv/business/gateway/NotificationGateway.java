package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Notification;

import java.util.ArrayList;

public interface NotificationGateway {

    io.reactivex.p<com.a.a.f<Notification.NotificationsResult>> loadNotifications();

    /**
     * Requires a concrete ArrayList and returns void, so the call reports no outcome.
     */
    void markRead(ArrayList<Long> ids);
}
