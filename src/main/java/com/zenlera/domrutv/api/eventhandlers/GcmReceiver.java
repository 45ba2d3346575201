/*
 * Receives message broadcasts and forwards their text into the event chain. register subscribes
 * this receiver to one action under a permission. onReceive passes the message extra to the
 * EventController, and unregister detaches the receiver. register must run before broadcasts can
 * arrive.
 */
package com.zenlera.domrutv.api.eventhandlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class GcmReceiver extends BroadcastReceiver {

    public static final String EVENT_HANDLE_ACTION = "ru.aximedia.domru_tv.api.action.websocket.message";
    public static final String MESSAGE_PARAM = "message";

    private EventController mOnSocketListener;
    private Context mContext;

    public GcmReceiver(Context context, EventController onSocketListener) {
        mOnSocketListener = onSocketListener;
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this one action is forwarded. The extra is passed on unchanged, including null if
        // the sender left it out.
        if (intent.getAction().equals(EVENT_HANDLE_ACTION)) {
            String message = intent.getStringExtra(MESSAGE_PARAM);
            mOnSocketListener.onEvent(message);
        }

    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(EVENT_HANDLE_ACTION);
        // Only senders holding the app's own permission reach this receiver, on every API level.
        mContext.registerReceiver(this, filter, "com.zenlera.domrutv.permission.LOCAL_BROADCAST", null);
    }

    public void unregister() {
        // Calling unregister twice, or before register, is tolerated because the resulting
        // IllegalArgumentException is swallowed.
        try {
            mContext.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }
}
