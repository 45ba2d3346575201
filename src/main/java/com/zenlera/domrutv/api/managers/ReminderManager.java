/*
 * Keeps a cached list of reminders in step with the server and notifies observers when it changes.
 * synchronizedData replaces the list from the server, and addReminder asks the server to add one
 * and then resyncs. removeReminder edits the cache once the server confirms, and hasReminder reads
 * the cache only.
 */
package com.zenlera.domrutv.api.managers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.entity.Reminder;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.domrutv.api.entity.Schedule;
import com.zenlera.domrutv.api.request.errors.NotificationAlreadySetError;

public class ReminderManager extends AbstractObservableManager {

    private static final String LOG_TAG = "ReminderManager";

    private OnReminderManagerListener mManagerListener;

    private Reminder.ReminderList reminderList = new Reminder.ReminderList();


    public ReminderManager(ApiAccessor apiAccessor) {
        super(apiAccessor);
    }

    public void setListener(OnReminderManagerListener listener) {
        mManagerListener = listener;
    }

    @Override
    public void synchronizedData() {
        mApiAccessor.requestReminders(new Response.Listener<Reminder.Reminders>() {
            @Override
            public void onResponse(Reminder.Reminders response) {
                // The list is replaced wholesale, not merged, so a local removal made after the
                // request was sent is overwritten by this response.
                reminderList = response.notifications;
                notifyObservers();
            }
        });
    }

    public boolean hasReminder(long channel_id, long start) {
        // Builds a probe holding only channel id and start time, so a match depends on how the
        // list's contains compares reminders on these fields.
        Reminder reminder = new Reminder();
        reminder.epg_channel_id = channel_id;
        reminder.start = start;

        return reminderList.contains(reminder);
    }

    public boolean hasReminder(Schedule schedule) {
        return hasReminder(schedule.channel_id, schedule.start);
    }

    public void addReminder(final long schedule_item_id) {
        App.getApi().requestAddReminder(schedule_item_id, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                synchronizedData();
                // Observers are told here and again when the resync response arrives, so at first
                // they may see a list that does not yet hold the new reminder.
                notifyObservers();
                if (mManagerListener != null)
                    mManagerListener.addedReminder();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the already-set error reaches the listener; any other failure gives no
                // callback.
                if (error instanceof NotificationAlreadySetError) {
                    if (mManagerListener != null) {
                        mManagerListener.error("Напоминание уже установлено!");
                    }
                }
            }
        });
    }

    public void removeReminder(final long id) {
        mApiAccessor.requestRemoveReminder(id, new Response.Listener<Result>() {
            @Override
            public void onResponse(Result response) {
                // Edits the cache in place after the server confirms, without a resync.
                reminderList.removeById(id);
                notifyObservers();
            }
        });
    }

    public interface OnReminderManagerListener {
        void addedReminder();
        void error(String error);

    }
}
