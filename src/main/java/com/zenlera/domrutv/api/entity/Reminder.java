/*
 * A reminder for a broadcast. Two reminders are equal when they share an id, or the same epg
 * channel and start time; otherwise equality falls back to object identity.
 * ReminderList.removeById relies on this with an id-only probe.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;

public class Reminder {
	
	public long id;
	public long epg_channel_id;
	public long channel_id;
	public long duration;
	public long start;
	public String title;
	public String description;
	public Program program;
	
	public static class Reminders extends Result {
		public ReminderList notifications;
	}
	
	public static class ReminderList extends ArrayList<Reminder> {
		public boolean removeById(long aId) {
			Reminder reminder = new Reminder();
			reminder.id = aId;
			// Removes only the first match and returns false when nothing matched.
			return remove(reminder);
		}
	}
	
	public boolean equals(Object aObject) {
		if (aObject instanceof Reminder) {
			if (this.id == ((Reminder)aObject).id) {
				return true;
			}
			if (this.epg_channel_id == ((Reminder) aObject).epg_channel_id && 
					this.start == ((Reminder)aObject).start) {
				return true;
			}
		}
		return super.equals(aObject);
	}
}
