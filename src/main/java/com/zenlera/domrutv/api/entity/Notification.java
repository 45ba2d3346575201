/*
 * Models a notification with a title, text, a date in seconds, a type and a read flag.
 * NotificationList counts unread items and moves read state in and out of the list as lists of
 * ids. Identity is the id alone, so list lookups use a throwaway probe that carries only an id.
 * getDate formats the date on first use and caches the text.
 */
package com.zenlera.domrutv.api.entity;

import android.text.TextUtils;

import com.zenlera.core.utils.platform.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Notification {
	public static String EVENT_NAME = "er.notification.new";
	public int id;
	public String title = "";
	public String text = "";
	public long date = 0;
	private String dateText = "";
	public String type;
	public long expires;
	public boolean isRead = false;
	
	public static final String ACTION_SHOW_POPUP = "com.zenlera.domrutv.api.entity.action.show_popup";
	public static final String FIELD_TITLE = "field_title";
	public static final String FIEDL_TEXT = "field_text";
	public static final String FIELD_ID = "id_notify";
	public static final String TYPE_POPUP = "popup";
	private static final String LOG_TAG = Notification.class.getSimpleName();
	
	public String getDate() {
		if (TextUtils.isEmpty(dateText)) {
			// date holds seconds and Date expects milliseconds, so 1700000000 becomes
			// 1700000000000.
			Date df = new Date(date * 1000);
			// The text is cached in dateText, so changing date after the first call does not
			// change what is returned. The pattern gives the day and the full month name in the
			// default locale.
			dateText = new SimpleDateFormat("dd MMMM").format(df);
		}
		return dateText;
	}

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    public boolean equals(Object aObject) {
        // Equality compares only the id, which is what lets indexOf in NotificationList find an
        // entry from an id-only probe.
        return aObject instanceof Notification && this.id == ((Notification) aObject).id;
    }
	
	@Override
	public String toString() {
		return "title: " + title + " | desc: " + text + " | id: " + id + " | date: " + date + " | type: " + type;  
	}

	public static class NotificationEvent { 
		public Notification payload;
		public String name;
	}
	
	public static class Notifications {
		public NotificationList notifications;
		public int result;
	}

	public static class NotificationList extends ArrayList<Notification> {
		public int getUnreadCount() {
			int count = 0;
			for (Notification ntf: this) {
				if (!ntf.isRead) {
					count++;
				}
			}
			return count;
		}
		
		public void setNotificationsStatus(ArrayList<Integer> aReadId) {
			if (aReadId != null) {
				// One probe is reused for every id. Ids not found in the list are ignored, and
				// this only ever sets isRead to true, never clears it.
				Notification note = new Notification();
				for (Integer id: aReadId) {
					note.id = id;
					int index = indexOf(note);
					if (index != -1) {
						get(index).isRead = true;
					}
				}
			}
		}
		
		/**
		 * The inverse of setNotificationsStatus: the ids of read entries in list order, or an
		 * empty list if none are read.
		 */
		public ArrayList<Integer> getNotificationsStatus() {
			ArrayList<Integer> readIds = new ArrayList<>();
			for (Notification ntf : this) {
				if (ntf.isRead) {
					readIds.add(new Integer(ntf.id));
				}
			}
			return readIds;
		}
		
		public void dump() {
			for (Notification ntf : this) {
				Logger.d("notification info", ntf.toString());
			}
		}
	}
	
	/**
	 * True only for the type "popup". A null or empty type logs an error and returns false.
	 */
	public boolean isPopup() {
		boolean result = false;
		if (TextUtils.isEmpty(type)) {
			Logger.e(LOG_TAG, "type is empty");
		} else {
			result = type.equals(TYPE_POPUP);
		}
		return result;
	}
}
