/*
 * A receiver registered at runtime that passes local reminder broadcasts to a listener while it is
 * attached. attachReceiver registers it for the reminder and show-popup actions, accepts only
 * senders that hold the app's local broadcast permission, and delivers on a Handler of the
 * attaching thread. detachReceiver unregisters it. A reminder is passed on only if its schedule id
 * is still stored in AppPrefs, and it is removed first so each reminder is delivered once.
 */
package com.zenlera.domrutv.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.utils.AppPrefs;

/**
 * рег буст ресивера
 */

public class LocalRemindersReceiver extends BroadcastReceiver {

    private Context context;
    private Handler handler;

    /**
     * Checked first in onReceive, so broadcasts that arrive after detachReceiver are dropped.
     */
    private boolean attached;

    private LocalRemindersListener listener;

    public interface LocalRemindersListener {
        void localReminderIntentHandler(Intent intent);
    }

    public LocalRemindersReceiver(Context context, LocalRemindersListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void attachReceiver() {
        try {
            if (handler == null) {
                // new Handler() binds to the calling thread's Looper, so attachReceiver must run
                // on a thread that has one, and onReceive then runs on that thread; the handler is
                // reused on later attaches.
                handler = new Handler();
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("intent.action.local.reminder");
            intentFilter.addAction("com.zenlera.domrutv.api.entity.action.show_popup");
            context.registerReceiver(this, intentFilter, "com.zenlera.domrutv.permission.LOCAL_BROADCAST", handler);

            attached = true;
        } catch (IllegalArgumentException e) {
            Logger.tag("LocalRemindersReceiver").i("attachReceiver + " + e.getMessage());
        }
    }

    public void detachReceiver() {
        try {
            // The flag is cleared before unregistering, so even if unregisterReceiver throws for a
            // receiver that was never registered, onReceive ignores later broadcasts.
            attached = false;
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Logger.tag("LocalRemindersReceiver").i("detachReceiver + " + e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!attached) {
            return;
        }

        // The show-popup action is registered above but is not handled here.
        if (intent.getAction().equals("intent.action.local.reminder")) {

            long scheduleId = intent.getLongExtra("schedule_id", -1);

            if (scheduleId != -1) {
                if (AppPrefs.hasReminder(context, scheduleId)) {
                    AppPrefs.removeReminder(context, scheduleId);
                    listener.localReminderIntentHandler(intent);
                }
            }
        }
    }
}
