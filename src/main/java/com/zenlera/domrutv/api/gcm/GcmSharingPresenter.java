/*
 * Posts a system notification for each shared-content push message from an RxJava stream, opening
 * MainActivity with the original message attached. Every share notification uses one fixed id, so
 * a new one replaces the previous one, and cancelShareNotify removes it.
 */
package com.zenlera.domrutv.api.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zenlera.core.api.gcm.ShareMessage;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import rx.Observer;

public class GcmSharingPresenter implements Observer<ShareMessage.GcmShareMessage>{
    public final static String SHARE_MESSAGE = "shareMessage";
    public final static int SHARE_NOTIFICATION_ID = 19091988;

    private Context mContext;

    public GcmSharingPresenter(Context context) {
        mContext = context;
    }

    public static void cancelShareNotify(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(SHARE_NOTIFICATION_ID);
    }

    /**
     * Stream completion and errors are ignored.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(ShareMessage.GcmShareMessage n) {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(mContext, MainActivity.class);
        // Tags the intent with the message's runtime class name, as GcmNotificationPresenter does
        // with its event class name.
        intent.putExtra("GcmMessageType", n.getClass().getSimpleName());
        intent.putExtra(SHARE_MESSAGE, n.sourceMessage);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras, so a tap opens the most recent shared message.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                mContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                mContext)
                .setSmallIcon(R.drawable.notification_icon_share_android)
                .setContentTitle("Дом.ru TV")
                .setContentText(n.payload.title);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        mNotificationManager.notify(SHARE_NOTIFICATION_ID, notificationBuilder.build());
    }
}
