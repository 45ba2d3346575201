/*
 * A recording with its program, channel number, times and state, plus wrappers for list, single
 * and add responses. Two records are equal when their ids match, or when both channel number and
 * schedule time match, so a record can be matched by slot even when ids differ. An id of 0 marks a
 * record as not valid.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;

public class Record {
	
	@Deprecated
	public long channel_id;
	@Deprecated
	public long epg_channel_id;
	@Deprecated
	public long epg_program_id;
	@Deprecated
	public long epg_schedule_item_id;
	public Program epg_program;
	public long lcn;
	public String description;
	public long subscriber_id;
	public long start_time;
	public long end_time;
	public long operation;
	public long id = INVALID_ID;
	public String title = "";
	public long schedule_time;
	public long create_time;
	public long last_update_time;
	public long state;
	public long duration;
	public String error;
	
	/**
	 * State codes compared with state; only STATE_FINISHED is read in this class.
	 */
	private static final int STATE_PENDING = 0;
	private static final int STATE_SCHEDULED = 1;
	private static final int STATE_RECORDING = 2;
	private static final int STATE_FINISHED = 3;
	private static final int STATE_FAILED = 4;
	private static final int STATE_CANCELLED = 5;
	
	private static final long INVALID_ID = 0;
	
	public static class Records extends Result { 
		public RecordList schedule;
	}
	
	public static class RecordList extends ArrayList<Record> {

	}
	
	public static class RecordResult {
		public long result;
		public Record recording;
	}
	
	public static class RecordAddResult {
		public long result;
		public long recording_id;
	}
	
	public boolean isFinished() {
		return state == STATE_FINISHED;
	}
	
	public boolean equals(Object aObject) {
		if (aObject instanceof Record) {
			if (this.id == ((Record)aObject).id) {
				return true;
			}
			// Fallback match by slot: the same lcn and the same schedule_time.
			if (this.lcn == ((Record) aObject).lcn && 
					this.schedule_time == ((Record)aObject).schedule_time) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isValid() {
		return this.id != INVALID_ID;
	}
}
