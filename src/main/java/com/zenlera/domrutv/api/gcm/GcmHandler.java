/*
 * Turns incoming push payloads into notifications or stored records. handleMessage parses the
 * JSON, reads its name and dispatches on it. share.request raises a single share notification that
 * carries the raw message. The notification event is parsed with Gson: a popup payload is merged
 * into the local database, any other payload is shown as a system notification. Other names are
 * ignored, and parse errors are only printed.
 */
package com.zenlera.domrutv.api.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.entity.Notification;
import com.zenlera.domrutv.db.DBHelper;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmHandler {

    private static final String LOG_TAG = "GcmHandler";
    /**
     * Fixed id, so a new share notification replaces the previous one and cancelShareNotify can
     * remove it.
     */
    public static final int SHARE_NOTIFICATION_ID = 19091988;
    /**
     * Intent extra keys and values: TYPE carries SHARE_TYPE or NOTIFICATION_TYPE, alongside either
     * the share message or the event id.
     */
    public static final String TYPE = "gcm_type";
    public static final String SHARE_TYPE = "share";
    public static final String SHARE_MESSAGE = "gcm_message_share";
    public static final String NOTIFICATION_TYPE = "notification";
    public static final String EVENT_ID = "event_id";

    private Context mContext;
    private DBHelper dbHelper;

    public GcmHandler(Context context) {
        mContext = context;
        dbHelper = new DBHelper(context);
    }

    /**
     * Only JSON and Gson syntax errors are caught. A missing name or payload title throws
     * JSONException, and the message is dropped.
     */
    public void handleMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String event = jsonObject.getString("name");
            if (event.equals("share.request")) {
                // Only the title is read from the payload; the whole original message is forwarded
                // in the intent.
                jsonObject = jsonObject.getJSONObject("payload");
                String title = jsonObject.getString("title");
                sendShareNotification(message, title);
            } else if (event.equals(Notification.EVENT_NAME)) {
                Notification.NotificationEvent notification = new Gson().fromJson(message, Notification.NotificationEvent.class);
                try {
                    // A null notification or payload raises a NullPointerException here, which is
                    // logged below rather than passed on.
                    if (notification.payload.isPopup()) {
                        savePopupEvent(notification.payload);
                    } else {
                        sendNotifyNotification(notification.payload);
                    }
                } catch (NullPointerException e) {
                    if (notification == null) {
                        Logger.e(LOG_TAG, "event is null");
                    } else if (notification.payload == null) {
                        Logger.e(LOG_TAG, "payload is null");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void savePopupEvent(Notification notification) {
        // Copies the shared fields into the core Notification entity that
        // DBHelper.mergeNotification takes.
        com.zenlera.core.api.entities.Notification saved = new com.zenlera.core.api.entities.Notification();
        saved.id = notification.id;
        saved.title = notification.title;
        saved.text = notification.text;
        saved.date = notification.date;
        saved.expires = notification.expires;
        saved.type = notification.type;
        dbHelper.mergeNotification(saved);
    }

    private void sendShareNotification(String message, String textTitle) {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra(TYPE, SHARE_TYPE);
        intent.putExtra(SHARE_MESSAGE, message);
        Logger.d(LOG_TAG, message);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new share
        // overwrites the extras with the latest message.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.drawable.notification_icon_share_android)
                        .setContentTitle("Дом.ru TV")
                        .setContentText(textTitle);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setAutoCancel(true);
        mNotificationManager.notify(SHARE_NOTIFICATION_ID, mBuilder.build());
    }

    private void sendNotifyNotification(Notification event) {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra(TYPE, NOTIFICATION_TYPE);
        intent.putExtra(EVENT_ID, event.id);

        // Request code per event so each notification keeps its own event id
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, event.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.drawable.notification_icon_message_android)
                        .setContentTitle(event.title)
                        .setContentText(event.text);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setAutoCancel(true);
        // event.id serves as extra, request code and notification id. Different ids stack, while a
        // repeated id replaces its earlier notification.
        mNotificationManager.notify(event.id, mBuilder.build());
    }

    /**
     * Needs only a Context, not a handler instance, and removes whatever share notification is
     * showing under the fixed id.
     */
    public static void cancelShareNotify(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(SHARE_NOTIFICATION_ID);
    }
}
