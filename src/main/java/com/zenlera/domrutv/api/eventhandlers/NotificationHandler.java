/*
 * Stores notification events in the notification manager. The message is parsed with a fresh Gson
 * into a NotificationEvent. Its payload is added only when the name equals Notification.EVENT_NAME
 * exactly, unlike the substring checks in the other handlers. This handler has no start step.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.zenlera.domrutv.api.datastorage.NotificationManager;
import com.zenlera.domrutv.api.entity.Notification;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class NotificationHandler extends EventHandler {

    private NotificationManager mManager;

    public NotificationHandler(EventHandler successor, NotificationManager manager) {
        super(successor);
        mManager = manager;
    }

    @Override
    protected boolean parseMessage(String message) {
            try {
                Notification.NotificationEvent event = new Gson().fromJson(message, Notification.NotificationEvent.class);

                // Any other name, and JSON that fails to parse, returns false, so the successor
                // gets the message.
                if (event.name.equals(Notification.EVENT_NAME)) {
                    mManager.addNotification(event.payload);
                    return true;
                }
            } catch (JsonSyntaxException e) {}

        return false;
    }
}
