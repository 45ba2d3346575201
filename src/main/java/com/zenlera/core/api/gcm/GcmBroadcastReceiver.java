package com.zenlera.core.api.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.api.gcm.GcmIntentService;

/**
 * The wake lock taken by startWakefulService is held until GcmIntentService completes the wakeful
 * intent, so that service must complete it on every path.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    private static final String LOG_TAG = "GcmBroadcastReceiver";

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // Explicitly specify that GcmIntentService will handle the intent.
        ComponentName component = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());

        Logger.v(LOG_TAG, "Received Gcm");

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, intent.setComponent(component));
    }
}
