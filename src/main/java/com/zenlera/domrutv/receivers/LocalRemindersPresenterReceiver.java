/*
 * Turns a local reminder broadcast into a system notification when the app is not in the
 * foreground. It acts only on the reminder action and only when a schedule id is present and still
 * stored as a reminder in AppPrefs. The stored reminder is removed before the notification is
 * posted, so a repeated broadcast for the same schedule does nothing. Tapping the notification
 * opens MainActivity with the schedule id, urn and channel id as extras, marked as a local
 * reminder event.
 */
package com.zenlera.domrutv.receivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.lifecycle.ActivityLifecycleTracker;

public class LocalRemindersPresenterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("intent.action.local.reminder")) {

            // -1 is the default for a missing extra and marks the broadcast as one to ignore.
            long scheduleId = intent.getLongExtra("schedule_id", -1);
            String scheduleUrn = intent.getStringExtra("schedule_urn");
            String scheduleTitle = intent.getStringExtra("schedule_title");
            String channelTitle = intent.getStringExtra("channel_title");

            if (scheduleId != -1) {
                // In the foreground nothing happens and the reminder stays stored, so
                // LocalRemindersReceiver, which handles the same action, can still find and
                // consume it.
                if (AppPrefs.hasReminder(context, scheduleId) && !ActivityLifecycleTracker.isInForeground()) {

                    AppPrefs.removeReminder(context, scheduleId);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent notificationIntent = new Intent(context, MainActivity.class);
                    notificationIntent.putExtra("GcmMessageType", "program_local_reminder_event");
                    notificationIntent.putExtra("schedule_id", scheduleId);
                    notificationIntent.putExtra("schedule_urn", scheduleUrn);
                    notificationIntent.putExtra("schedule_channel_id", intent.getLongExtra("schedule_channel_id", -1));

                    // Both the request code and the notification id come from intent.hashCode(),
                    // so separate broadcasts usually get separate notifications instead of
                    // replacing each other.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, intent.hashCode(), notificationIntent, 0);

                    // The format string receives the schedule title first and the channel title
                    // second.
                    final String message = String.format(context.getString(R.string.localReminderTitle), scheduleTitle, channelTitle);
                    final String title = context.getString(R.string.app_name);

                    // Notification channels exist only from Android O; creating a channel with an
                    // id that already exists keeps that channel, so repeating this on each
                    // reminder is harmless.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("DOM_RU_CHANNEL_ID", title, NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "DOM_RU_CHANNEL_ID")
                            .setSmallIcon(R.drawable.notify_ico)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);

                    notificationManager.notify(intent.hashCode(), notificationBuilder.build());
                }
            }
        }
    }
}
