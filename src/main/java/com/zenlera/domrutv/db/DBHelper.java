/*
 * Stores notifications in one SQLite table and reads them back as Notification objects. The merge
 * methods look up each item with getNotification and insert it through saveNotification only when
 * no single row with that notify_id exists. readNotification, delete and the lookup all match rows
 * by that same notify_id column. Every read path turns rows into objects through bindCursor. Each
 * method that touches the database opens it with getWritableDatabase and closes it before
 * returning, so no handle is kept between calls.
 */
package com.zenlera.domrutv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlera.core.api.entities.Notification;

import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    private static final String EXPIRES_COLUMN = "expires";
    /**
     * Raising this number makes onUpgrade drop the table and recreate it empty, so every stored
     * notification is lost on the next open.
     */
    private static final int VERSION = 4;
    private static final String DB_NAME = "domruDB";
    private static final String NOTIFICATION_TABLE = "notifytable";
    private static final String DATE_COLUMN = "date";
    private static final String TITLE_COLUMN = "title";
    private static final String TEXT_COLUMN = "text";
    private static final String TYPE_COLUMN = "type";
    private static final String NOTIFICATION_ID_COLUMN = "notify_id";
    private static final String STATUS_READ_COLUMN =  "status_read";


    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The autoincrement id is separate from notify_id, and notify_id has no unique constraint,
        // so only the check in the merge methods keeps it from repeating. Booleans put through
        // ContentValues are stored as 1 or 0, which the read-status queries compare against.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + NOTIFICATION_TABLE + "(id integer primary key autoincrement,"
            + TITLE_COLUMN + " TEXT,"
            + TEXT_COLUMN + " TEXT,"
            + TYPE_COLUMN + " TEXT,"
            + EXPIRES_COLUMN + " LONG,"
            + DATE_COLUMN + " LONG,"
            + NOTIFICATION_ID_COLUMN + " INTEGER,"
            + STATUS_READ_COLUMN + " BOOLEAN"
            + ");");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The old and new versions are ignored: any version change wipes the table rather than
        // migrating rows.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION_TABLE);
        onCreate(sqLiteDatabase);

    }

    /**
     * Writes every column but the autoincrement id.
     */
    private void saveNotification(Notification ... notifications) {
        SQLiteDatabase db = getWritableDatabase();

        for (Notification notification : notifications) {
            ContentValues cv = new ContentValues();
            cv.put(NOTIFICATION_ID_COLUMN, notification.id);
            cv.put(TITLE_COLUMN, notification.title);
            cv.put(TEXT_COLUMN, notification.text);
            cv.put(DATE_COLUMN, notification.date);
            cv.put(EXPIRES_COLUMN, notification.expires);
            cv.put(TYPE_COLUMN, notification.type);
            cv.put(STATUS_READ_COLUMN, notification.isRead());
            db.insert(NOTIFICATION_TABLE, null, cv);
        }
        // All rows from one call are inserted through the same handle, which is closed only after
        // the loop.
        db.close();
    }

    public Notification getNotification(long notify_id) {
        Notification result = null;
        SQLiteDatabase db = getWritableDatabase();

        String selection = NOTIFICATION_ID_COLUMN + "=?";
        Cursor cursor = db.query(NOTIFICATION_TABLE, null, selection, new String[]{String.valueOf(notify_id)}, null, null, null);

        // A result is built only when exactly one row matches; no match and several matches both
        // return null.
        if(cursor.moveToFirst() && cursor.getCount() == 1) {
            result = new Notification();
            bindCursor(cursor, result);
        }
        cursor.close();
        db.close();

        return result;
    }

    /**
     * Copies id, text, title, date, expires, type and read status from the cursor's current row.
     */
    private Notification bindCursor(Cursor cursor, Notification notification) {
        // Indices are looked up by name because the queries pass a null projection and return
        // every column.
        int titleIndex = cursor.getColumnIndex(TITLE_COLUMN);
        int textIndex = cursor.getColumnIndex(TEXT_COLUMN);
        int dateIndex = cursor.getColumnIndex(DATE_COLUMN);
        int expiredIndex = cursor.getColumnIndex(EXPIRES_COLUMN);
        int typeIndex = cursor.getColumnIndex(TYPE_COLUMN);
        int idNotifyIndex = cursor.getColumnIndex(NOTIFICATION_ID_COLUMN);
        int isNotificationRead = cursor.getColumnIndex(STATUS_READ_COLUMN);

        notification.id = cursor.getInt(idNotifyIndex);
        notification.text = cursor.getString(textIndex);
        notification.title = cursor.getString(titleIndex);
        notification.date = cursor.getLong(dateIndex);
        notification.expires = cursor.getLong(expiredIndex);
        notification.type = cursor.getString(typeIndex);
        // Only a stored 1 counts as read; any other value leaves the notification unread.
        notification.setRead(cursor.getInt(isNotificationRead) == 1);

        return notification;
    }

    /**
     * Existing rows are never updated, so a stored notification keeps its old title, text and read
     * state. Items are checked one at a time, so a repeat within one call is skipped. For example,
     * merging A and B that both have id 7 into an empty table inserts only A. Each item costs one
     * query and, when new, one more open and close.
     */
    public void mergeNotification(Notification ... notifications) {
        for (Notification notification : notifications) {
            if(getNotification(notification.id) == null) {
                saveNotification(notification);
            }
        }
    }
     /**
      * Same as the varargs form, except that a null list is accepted and does nothing, as does an
      * empty one.
      */
     public void mergeNotification( List<Notification> notifications) {
         if(notifications != null) {
             for (Notification notification : notifications) {
                 if(getNotification(notification.id) == null) {
                     saveNotification(notification);
                 }
             }
         }
    }

    public void readNotification(Notification notification) {
        ContentValues values = new ContentValues();
        values.put(STATUS_READ_COLUMN, true);
        SQLiteDatabase db = getWritableDatabase();
        // Marks every row with this notify_id as read; if none match, nothing changes.
        db.update(NOTIFICATION_TABLE, values, NOTIFICATION_ID_COLUMN + " = ?",new String[] {String.valueOf(notification.id)});
        db.close();
    }

    public Notification.NotificationList getNotifications(){

        Notification.NotificationList result = new Notification.NotificationList();
        SQLiteDatabase db = getWritableDatabase();
        // With no ORDER BY, rows come back in whatever order SQLite returns them. An empty table
        // gives an empty list.
        Cursor cursor = db.query(NOTIFICATION_TABLE, null, null, null, null, null, null);

        if(cursor.moveToFirst()){
            do {
                Notification notify = new Notification();
                bindCursor(cursor, notify);
                result.add(notify);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }


    public Notification.NotificationList getPopupNotReadingNorifications(){
        Notification.NotificationList result = new Notification.NotificationList();
        SQLiteDatabase db = getWritableDatabase();
        // Only rows whose type is exactly "popup" and whose status_read is 0 match. Rows with a
        // NULL status are left out here, although the unread count includes them.
        String selection = STATUS_READ_COLUMN + " = 0 AND " + TYPE_COLUMN + " = ?";
        String[] selectionArgs = {"popup"};
        Cursor cursor = db.query(NOTIFICATION_TABLE, null, selection, selectionArgs, null, null, null);
        if(cursor.moveToFirst()){
            do {
                Notification notify = new Notification();
                bindCursor(cursor, notify);
                result.add(notify);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return result;
    }

    public int getUnreadNotificationsCount() {
        // Counts rows whose status_read is 0 or NULL (rows stored before the read status was
        // written have none).
        String selection = STATUS_READ_COLUMN + " = 0 OR " + STATUS_READ_COLUMN + " IS NULL";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(NOTIFICATION_TABLE, null, selection, null, null, null, null);
        // The count is taken from the cursor of a full-row query rather than a COUNT query.
        int count = cursor.getCount();
        db.close();
        cursor.close();
        return count;
    }

    public void delete(List<Notification> notifications) {
        SQLiteDatabase db = getWritableDatabase();
        for (Notification notification : notifications) {
            // Deletes every row sharing this notify_id, not just one. An empty list opens and
            // closes the database with no change.
            db.delete(NOTIFICATION_TABLE, NOTIFICATION_ID_COLUMN + " = ?", new String[] {String.valueOf(notification.id)});
        }
        db.close();
    }

}
