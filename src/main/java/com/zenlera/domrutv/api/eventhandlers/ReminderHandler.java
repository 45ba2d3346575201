/*
 * Keeps reminders in step with the server. Add and remove events both trigger a full
 * synchronizedData on the reminder manager, and so does chain start. The notification id in the
 * payload is parsed but not used. Other names and unparsable JSON go on to the next handler.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.zenlera.domrutv.api.managers.ReminderManager;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.JsonSyntaxException;

public class ReminderHandler extends EventHandler {
    private static final String REMINDER_ADD = "epg.notifications.add";
    private static final String REMINDER_REMOVE = "epg.notifications.remove";

    ReminderManager mManager;

    private class Payload {
        long notification_id;
    }

    private class Parser {
        public String name;
        public Payload payload;
    }

    public ReminderHandler(EventHandler successor, ReminderManager manager) {
        super(successor);

        mManager = manager;
    }

    @Override
    protected boolean parseMessage(String message) {
        Logger.d("Handler", "ReminderHandler");
        try {
            Parser event = mGson.fromJson(message, Parser.class);
            // Both branches make the same call and differ only by the name they match; either one
            // consumes the message.
            if (event.name.contains(REMINDER_ADD)) {
                mManager.synchronizedData();
                return true;
            }
            if (event.name.contains(REMINDER_REMOVE)) {
                mManager.synchronizedData();
                return true;
            }
        } catch (JsonSyntaxException e) {
        }
        return false;
    }

    @Override
    protected void start() {
        mManager.synchronizedData();
    }
}
