/*
 * A serializable schedule entry carrying channel, program and episode details, plus a versioned
 * collection and response wrappers for a list or a single item.
 */
package com.zenlera.domrutv.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes channel and program, so those types must be serializable whenever
 * they are set.
 */
public class ScheduleItem implements Serializable {
	public long id;
	public long channel_id;
	public Channel channel;
	public long start;
	public long duration;
	public String title;
	public String description;
	public boolean is_catchup_available;
	public Program program;
	
	public String episode_title;
	public String episode_description;
	
	public int year;
	public String country;
	
	public static class ScheduleCollection extends Version {
		public List<ScheduleItem> collection;
	}
	
	public static class ScheduleItemsResult {
		public long result;
		public List<ScheduleItem> schedule_items;
	}
	
	public static class ScheduleItemResult {
		public long result;
		public ScheduleItem schedule_item;
	}
}
