/*
 * Models a notification from the API or a GCM message, with read state, display type, an expiry
 * time and an optional template of action buttons. A notification is visible if any template
 * button's action is sharing, or if its expiry lies in the future. NotificationList counts unread
 * visible items and finds items by id. NotificationsResult wraps that list with totals and
 * forwards its expiry checks to a Lifetime. Both date and expires are Unix seconds.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.zenlera.core.api.gcm.GcmMessage;
import com.zenlera.core.TimeZoneManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Notification implements Serializable, Comparable {
    public static final String FIELD_ID = "id_notify";
    public static final String FIELD_TITLE = "field_title";
    public static final String FIEDL_TEXT = "field_text";

    public static final String TYPE_POPUP = "popup";
    public static final String ACTION_SHOW_POPUP = "com.zenlera.domrutv.api.entity.action.show_popup";
    public static final String NOTIFICATIONS_CHANGED = "er.notification.changed";
    public static String GCM_EVENT_NAME = "er.notification.new";

    public String title = "";
    public String text  = "";
    /**
     * Unix time in seconds; getDate multiplies it by 1000 before formatting.
     */
    public long   date  = 0;
    /**
     * 1 means read and 0 unread; setRead only ever writes these two values.
     */
    public int    state = 0;
    public String type;

    public Template   template;
    public long       id;
    /**
     * Expiry in Unix seconds; 0 means none is set, and isUpToDate then treats the notification as
     * not current.
     */
    public long       expires;

    public static class Action implements Serializable {
        private static final int    ACTION_URL_FIRST_ACTION_INDEX = 9;
        private static final String ACTION_URL_DIVIDER_SYMBOL     = "/";

        public static final String ACTION_SHARING = "sharing";

        public static final String ACTION_SHARING_LIVE    = "live";
        public static final String ACTION_SHARING_VOD     = "vod";
        public static final String ACTION_SHARING_CATCHUP = "catchup";


        public static final String ACTION_RENT_VOD           = "rent";
        public static final String ACTION_OPEN_SUBSCRIPTIONS = "subscriptions";
        public static final String ACTION_OPEN_SETTINGS      = "settings";
        public static final String ACTION_OPEN_VOD_CARD      = "vod_card";
        public static final String ACTION_OPEN_EPG_CARD      = "epg_card";
        public static final String ACTION_WATCH_TRAILER      = "trailer";

        public String action_text;
        public String action_url;

        /**
         * Drops the first ACTION_URL_FIRST_ACTION_INDEX characters of action_url and splits the
         * rest on "/". For example, a url whose remainder after those 9 characters is
         * "sharing/vod" gives {"sharing", "vod"}. A null or empty url yields a one-element array
         * holding null, so index 0 can always be read.
         */
        public String[] getActions() {
            if (TextUtils.isEmpty(action_url)) {
                return new String[1];
            }

            // action_url must be at least 9 characters long here, or substring throws
            // StringIndexOutOfBoundsException.
            String actions = this.action_url.substring(ACTION_URL_FIRST_ACTION_INDEX);
            return actions.split(ACTION_URL_DIVIDER_SYMBOL);
        }

        public boolean isSharing() {
            // Only the first path segment is tested; for an empty url it is null, and the equals
            // check returns false.
            String mainAction = getActions()[0];
            return ACTION_SHARING.equals(mainAction) ? true : false;
        }
    }

    public static class Template implements Serializable {
        public String           image;
        public String           text = "";
        public ArrayList<Action> buttons;
    }

    public boolean isRead() {
        return state == 1;
    }

    public String getDate() {
        // Converts seconds to the milliseconds Date expects, e.g. 60 becomes 60000.
        Date date = new Date(this.date * 1000);
        // Gives the day and the full month name in the device locale, shown in the time zone that
        // TimeZoneManager returns.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM", Locale.getDefault());
        dateFormat.setTimeZone(TimeZoneManager.getTimeZone());


        return dateFormat.format(date);
    }

    public void setRead(boolean isRead) {
        state = isRead ? 1 : 0;
    }

    public boolean isPopup() {
        return TYPE_POPUP.equals(type);
    }

    public boolean isUpToDate() {
        // Whole seconds, to match expires. With expires 1000 the result is true at 999 s and false
        // from 1000 s on.
        long currentTimestamp = System.currentTimeMillis() / 1000;
        return expires != 0 && expires > currentTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Notification) {
            return this.id == ((Notification) o).id;
        }
        return false;
    }

    @Override
    public String toString() {
        return "title: " + this.title + " | desc: " + this.text + " | id: " + this.id + " | date: " + getDate();
    }

    public boolean isSharing() {
        // Without a template there are no buttons, so nothing can be sharing.
        if (template == null) {
            return false;
        }
        for (Action action : template.buttons) {
            if (action.isSharing()) {
                return true;
            }
        }

        return false;
    }

    public boolean isVisible() {
        // Sharing notifications stay visible even after they expire.
        return isSharing() || isUpToDate();
    }

    /**
     * Orders by date, oldest first, without looking at id, so two notifications with equal dates
     * compare as 0. An argument that is not a Notification throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object o) {
        final Notification notification = (Notification) o;

        if (this.date < notification.date) {
            return -1;
        }

        if (this.date > notification.date) {
            return 1;
        }

        return 0;
    }

    public static class NotificationList extends ArrayList<Notification> {
        public int getUnreadAndVisibleCount() {
            int count = 0;

            for (Notification notification : this) {
                // Reads state directly, so only state 0 counts as unread, and an unread item is
                // counted only while it is visible.
                if (notification.state == 0 && notification.isVisible()) {
                    count += 1;
                }
            }
            return count;
        }

        /**
         * Linear search that returns the first item with a matching id, or null.
         */
        public Notification getNotificationById(long id) {
            for (Notification notification : this) {
                if (notification.id == id) {
                    return notification;
                }
            }

            return null;
        }
    }

    /**
     * expired, stale and expire all forward to the Lifetime that is created with each result.
     */
    public static class NotificationsResult extends Result implements Expireable, Serializable {
        public int                total;
        public int                total_new;
        public NotificationList   notifications;
        final          Lifetime lifetime = new Lifetime();

        public NotificationsResult() {
            notifications = new NotificationList();
        }

        @Override
        public String toString() {
            return String.format(Locale.getDefault(), "%d total %d new", total, total_new);
        }

        @Override
        public boolean expired() {
            return lifetime.expired();
        }

        @Override
        public boolean stale() {
            return lifetime.stale();
        }

        @Override
        public void expire() {
            lifetime.expire();
        }
    }

    /**
     * Binds a Notification as the payload type of a GcmMessage.
     */
    public static class NotificationEvent extends GcmMessage<Notification> {}
}
