/*
 * A broadcast slot on a channel, with start and duration both used as seconds.
 */
package com.zenlera.domrutv.api.entity;

public class Schedule {
	public long id;
	public long channel_id;
	public long start;
	public int duration;
	public String title;
	public String episode_title;
	public String description;
	public Program program;

	//to check the availability of the catchup
	public boolean is_catchup_available = false;
	
	/**
	 * -1 means the value is not set.
	 */
	public long fictionStart = -1;
	
	public int fictionDuration = -1;

	public static class Schedules {
		public int result;
		public Schedule[] collection;
		public int version;
	}
	
	public boolean isDuringThisTime(long aTimeInSec) {
		// Both ends are exclusive: with start 1000 and duration 60, times 1001 through 1059 match,
		// while 1000 and 1060 do not.
		return this.start < aTimeInSec && aTimeInSec < this.start + this.duration;
	}
}
