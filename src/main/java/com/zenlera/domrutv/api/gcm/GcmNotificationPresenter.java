/*
 * Turns pushed notification events from an RxJava stream into system notifications that open
 * MainActivity carrying the notification id. On construction it loads a list of presented ids,
 * kept in the cache under the class name and deserialized with FST. Stream completion and errors
 * are ignored.
 */
package com.zenlera.domrutv.api.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.utils.cache.ICache;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.core.utils.platform.Logger;

import java.io.IOException;
import java.util.ArrayList;

import org.nustaq.serialization.FSTConfiguration;

import rx.Observer;

public class GcmNotificationPresenter implements Observer<Notification.NotificationEvent> {
    private static final String LOG_TAG = "GcmNotificationPresenter";
    public static final String NOTIFICATION_MESSAGE = "notificationMessage";

    private final Context context;
    final private ICache cache;
    private final ArrayList<Integer> presentedIds;
    /**
     * Single FST configuration shared by all instances for deserializing the cached id list.
     */
    static FSTConfiguration conf = FSTConfiguration.createAndroidDefaultConfiguration();

    public GcmNotificationPresenter(Context context, ICache cache) {
        this.context = context;
        this.cache = cache;
        presentedIds = readFromCache();
    }

    /**
     * No cached bytes yields an empty list; an IOException is logged and the method returns null.
     */
    private ArrayList<Integer> readFromCache() {
        ArrayList<Integer> receivedIds = null;
        try {
            byte[] blob = cache.getBytes(getClass().getName());
            if (blob == null)
                receivedIds = new ArrayList<>();
            else
                receivedIds = (ArrayList<Integer>) conf.asObject(blob);
        } catch (IOException e) {
            Logger.w(LOG_TAG, "cache read failed", e);
        }
        return receivedIds;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Notification.NotificationEvent n) {
        final Notification notification = n.payload;

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("GcmMessageType", Notification.NotificationEvent.class.getSimpleName());
        intent.putExtra(NOTIFICATION_MESSAGE, notification.id);

        // The request code is the notification's hash, so different notifications get separate
        // pending intents, and FLAG_UPDATE_CURRENT only replaces extras of an intent with the same
        // code.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                notification.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                context)
                .setSmallIcon(R.drawable.notification_icon_message_android)
                .setContentTitle("Дом.ru TV")
                .setContentText(notification.title);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        // Using the notification id as the system id makes a repeat of the same id replace its
        // earlier entry; the id is cast to int, so ids that narrow to the same value share one
        // entry.
        mNotificationManager.notify((int) notification.id, notificationBuilder.build());
    }

}
