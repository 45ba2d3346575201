/*
 * Broadcast receiver that a screen registers for one action with attachReceiver and removes with
 * detachReceiver. On a matching broadcast it reads the int "request" extra, defaulting to 0, and
 * passes it to the listener as a type code. isRegistered keeps detachReceiver from unregistering
 * before attach or twice.
 */
package com.zenlera.domrutv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ManagedStorageReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "ManagedStorageReceiver";

    public static final String MANAGED_STORAGE_REQUEST = "request";
    public static final String MANAGED_STORAGE_RESULT = "result";

    private Context mContext;

    private IManagedStorageListener mListener;

    private String mBroadcastMessageType;

    private boolean isRegistered = false;

    public interface IManagedStorageListener {
        public void managedDateStorageUpdated(int aType);
    }

    public ManagedStorageReceiver(Context aContext, String aBroadcastMessageType, IManagedStorageListener aListener) {
        mContext = aContext;
        mListener = aListener;
        mBroadcastMessageType = aBroadcastMessageType;
    }

    public void attachReceiver() {
        mContext.registerReceiver(this, new IntentFilter(mBroadcastMessageType));
        isRegistered = true;
    }

    public void detachReceiver() {
        if (isRegistered && this != null) {
            mContext.unregisterReceiver(this);
            isRegistered = false;
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only on this fixed action string, whatever action mBroadcastMessageType registered.
        if (intent.getAction().equals("ru.aximedia.domru_tv.api")) {
            int type = intent.getIntExtra(MANAGED_STORAGE_REQUEST, 0);
            if (mListener != null) {
                mListener.managedDateStorageUpdated(type);
            }
        }
    }
}
