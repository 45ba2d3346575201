/*
 * Keeps the notification list in a local database rather than the disk cache. Caching is off, so
 * the load, parse and save hooks do nothing and the list is read from the database in initData. A
 * server response is merged into the database, and the list is then reloaded from it, so mData
 * reflects what the database holds after the merge. Pushed notifications arrive through
 * addNotification, which can raise a popup broadcast before storing them. Conversion helpers copy
 * fields between the API type and the stored type that DBHelper works with, and the refresh
 * lifetime stays at the base default of 24 hours.
 */
package com.zenlera.domrutv.api.datastorage;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.Notification;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.domrutv.db.DBHelper;
import com.zenlera.core.utils.platform.Logger;

public class NotificationManager extends ManagedDataStorage<Notification.NotificationList> {
    private static final String LOG_TAG = "NotificationManager";
    private DBHelper dbHelper;

    public NotificationManager(Context aContext, VolleyQueue aRequestQueue,
                             SimpleDiskCache aDiskCache, int aBroadcastMessageAction) {
        // Both trailing flags are off, so there is no error broadcast and no disk cache; the
        // database is the only store.
        super(aContext, aRequestQueue, aDiskCache, "ru.aximedia.domru_tv.api",
                aBroadcastMessageAction, false, false);
    }

    @Override
    protected void initData() {
        // initData runs from the base constructor and again from getDataFromServer after each
        // failed request. Each run creates the helper anew and reloads the list from the database.
        dbHelper = new DBHelper(mContext);
        mCacheEntryName = "notifications_list";
        mData = new Notification.NotificationList();
        // The empty list built on the line above is replaced at once by the stored list.
        mData = fromStored(dbHelper.getNotifications());
    }

    @Override
    protected void loadDataFromLocalStorage() {
        //do nothing
    }

    @Override
    protected void parseData(String aValue) {
        //do nothing
    }

    @Override
    protected void saveDataToLocalStorage() {
        //do nothing
    }

    public void addNotification(Notification notification) {
        // Only popup notifications are broadcast, but every one is merged into the database. mData
        // is not refreshed here; it changes only on the next server response or initData.
        if (notification.isPopup()) {
            sendBroadcast(notification);
        }

        dbHelper.mergeNotification(toStored(notification));
    }

    private void sendBroadcast(Notification notification) {
        // Receivers read the extras field_title, field_text and id_notify.
        Intent intent = new Intent("com.zenlera.domrutv.api.entity.action.show_popup");
        intent.putExtra("field_title", notification.title);
        intent.putExtra("field_text", notification.text);
        intent.putExtra("id_notify", notification.id);
        mContext.sendBroadcast(intent);
    }

    @Override
    protected void sendRequestToServer() {
        Query query = ApiQuery.getNotificationsList();
        Logger.d(LOG_TAG, "notification request url: " + query.url);
        GsonRequest<Notification.Notifications> request = new GsonRequest<Notification.Notifications>(query,
                Notification.Notifications.class,
                new Response.Listener<Notification.Notifications>() {
                    @Override
                    public void onResponse(Notification.Notifications response) {
                        mData = response.notifications;
                        // The server list goes into the database first and mData is then read back
                        // from it, so the assignment on the line above is overwritten.
                        dbHelper.mergeNotification(toStored(response.notifications));
                        mData = fromStored(dbHelper.getNotifications());
                        requestCompleted();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.networkResponse != null) {
                            Logger.e(LOG_TAG, "request (" + mBroadcastMessageAction
                                + ") error! | " + error.networkResponse.toString());
                            requestError(error.networkResponse.statusCode);
                        } else {
                            Logger.e(LOG_TAG, "request (" + mBroadcastMessageAction
                                + ") error!");
                            requestError(-1);
                        }
                    }
                }) {};
        addRequestToQueue(request);
    }

    public void readNotification(Notification note) {
        // The flag is set on the passed object and then written to the database through a stored
        // copy.
        note.isRead = true;
        dbHelper.readNotification(toStored(note));
    }

    public int getUnreadCount() {
        // The count comes straight from the database, not from mData.
        return dbHelper.getUnreadNotificationsCount();
    }

    private static com.zenlera.core.api.entities.Notification toStored(Notification notification) {
        com.zenlera.core.api.entities.Notification stored = new com.zenlera.core.api.entities.Notification();
        stored.id = notification.id;
        stored.title = notification.title;
        stored.text = notification.text;
        stored.date = notification.date;
        stored.expires = notification.expires;
        stored.type = notification.type;
        stored.setRead(notification.isRead);
        return stored;
    }

    private static com.zenlera.core.api.entities.Notification.NotificationList toStored(Notification.NotificationList notifications) {
        com.zenlera.core.api.entities.Notification.NotificationList stored = new com.zenlera.core.api.entities.Notification.NotificationList();
        for (Notification notification : notifications) {
            stored.add(toStored(notification));
        }
        return stored;
    }

    private static Notification.NotificationList fromStored(com.zenlera.core.api.entities.Notification.NotificationList stored) {
        Notification.NotificationList notifications = new Notification.NotificationList();
        for (com.zenlera.core.api.entities.Notification item : stored) {
            Notification notification = new Notification();
            // The stored id is cast to int to fit the API type.
            notification.id = (int) item.id;
            notification.title = item.title;
            notification.text = item.text;
            notification.date = item.date;
            notification.expires = item.expires;
            notification.isRead = item.isRead();
            notifications.add(notification);
        }
        return notifications;
    }
}
