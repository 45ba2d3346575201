/*
 * Receives push intents on the IntentService worker thread and keeps only regular GCM messages.
 * The message string goes both to GcmHandler, which posts notifications or stores records, and to
 * a broadcast limited to this app.
 */
package com.zenlera.domrutv.api.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenlera.core.utils.platform.Logger;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
    public static final String TAG = "GCM";
    public static final String NOTIFY_MESSAGE = "gcm_message_notify";
    private GcmHandler mGcmHandler;

    public GcmIntentService() {
        super("GcmIntentService");
        mGcmHandler = new GcmHandler(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);
        String message = extras.getString("message");

        Logger.d(TAG, "MessageType: " + messageType + ", message " + message);
        // Only regular GCM messages are handled; other message types are ignored.
        if (!extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            handleMessage(message);
        }
    }

    private void handleMessage(String message) {
        mGcmHandler.handleMessage(message);
        // The broadcast goes out after the handler returns, whether or not the handler recognised
        // the event name.
        sendBroadcast(this, message);
    }

    public static void sendBroadcast(Context context, String message) {
        Intent intent = new Intent("ru.aximedia.domru_tv.api.action.websocket.message");
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }
}
