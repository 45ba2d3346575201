/*
 * Reminder push payload: add and remove event names share one prefix, the body carries
 * notification_id, and the nested subclass types GcmMessage with it.
 */
package com.zenlera.core.api.gcm;

public class ReminderMessage {
    public static final String GCM_EVENT_PREFIX = "epg.notifications.";//start with that

    public static final String REMINDER_ADD= GCM_EVENT_PREFIX + "add";
    public static final String REMINDER_REMOVE= GCM_EVENT_PREFIX + "remove";

    public long notification_id;

    public static class ReminderGcmMessage extends GcmMessage<ReminderMessage> {}
}
