/*
 * Listens for two app broadcast actions and hands each matching intent to the listener's
 * intentHandler. attachReceiver registers it behind a signature-style permission and delivers on a
 * Handler bound to the thread that first attaches, while detachReceiver unregisters it, so the two
 * calls are meant to be paired.
 */
package com.zenlera.domrutv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.zenlera.core.utils.platform.Logger;

public class MessageHandlerReceiver extends BroadcastReceiver {

    public static final String SHARE_ACTION = "ru.aximedia.domru_tv.api.action.share";
    public static final String CODE_PARAM = "code";

    private Context mContext;
    private MessageHandlerListener mListener;

    /**
     * Set before registering and cleared before unregistering, so onReceive drops any broadcast
     * that is still delivered after detachReceiver.
     */
    private boolean attached;

    private Handler handler;

    public interface MessageHandlerListener {
        void messageHandler(int error_code);

        void intentHandler(Intent intent);

    }

    public MessageHandlerReceiver(Context ctx, MessageHandlerListener listener) {
        this.mContext = ctx;
        this.mListener = listener;
    }

    public void attachReceiver() {
        attached = true;

        if (handler == null) {
            // A Handler made with no Looper binds to the calling thread, so onReceive runs on the
            // thread of the first attachReceiver call, reused on later attaches.
            handler = new Handler();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(SHARE_ACTION);
        filter.addAction("com.zenlera.domrutv.api.entity.action.show_popup");
        mContext.registerReceiver(this, filter,
                "com.zenlera.domrutv.permission.LOCAL_BROADCAST",
                handler);
    }

    public void detachReceiver(){
        try {
            attached = false;
            // Unregistering a receiver that is not registered, such as a second detach or a detach
            // with no attach, throws IllegalArgumentException, which is only logged.
            mContext.unregisterReceiver(this);
        } catch (IllegalArgumentException ignore) {
            Logger.v("MHR", "onDetach + " + ignore.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (attached) {
            String action = intent.getAction();

            if (action.equals(SHARE_ACTION) || action.equals("com.zenlera.domrutv.api.entity.action.show_popup"))
                mListener.intentHandler(intent);
        }
    }
}
