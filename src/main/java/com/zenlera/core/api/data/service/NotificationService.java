/*
 * Reloadable notifications source with markRead, a synchronous call that takes a list of
 * notification ids.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.Notification;

import java.util.List;

public interface NotificationService extends ReloadableService<Notification.NotificationsResult> {

    void markRead(List<Long> ids);

}
