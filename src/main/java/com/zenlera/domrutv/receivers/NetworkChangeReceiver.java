/*
 * On each broadcast it receives, checks connectivity. When a network is available, it logs this
 * and sends an error-code broadcast carrying code 5001; nothing is sent while offline.
 */
package com.zenlera.domrutv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.AppUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private String LOG_TAG = "NetworkChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppUtils.isNetworkAvailable(context)) {
            Logger.d(LOG_TAG, "Network connected");

            Intent i = new Intent("ru.aximedia.domru_tv.api.action.error.code");
            i.putExtra("code", 5001);
            context.sendBroadcast(i);
        }
    }
}
