/*
 * Holds parental-control settings: an on/off state, an age level and the ids of blocked channels.
 * It also keeps a short session that lifts blocking after the password is checked.
 * isChannelBlocked and isContentBlocked apply only while the state is on and no session is active,
 * and passwordVerified starts that session. The fill methods convert between the id list and
 * per-channel selection entries.
 */
package com.zenlera.domrutv.api.entity;

import android.text.TextUtils;

import java.util.ArrayList;

public class ParentControl {

	public int state;
	public ArrayList<Long> channels = new ArrayList<Long>();
	public int level;
	/**
	 * Session length in seconds, shared by all instances.
	 */
	private static long mSessionTime = 60;
	private long mLastVerifiedTime = 0;
	
	
	public void passwordVerified() {
		mLastVerifiedTime = System.currentTimeMillis() / 1000;
	}
	
	public boolean getState() {
		return state != 0;
	}
	
	private boolean isSessionActive() {
		long current_time = System.currentTimeMillis() / 1000;
		// Example: verified at 1000 s, the session is active through 1059 and expired at 1060.
		// Without any verification, mLastVerifiedTime stays 0 and the session stays inactive.
		return mLastVerifiedTime + mSessionTime > current_time;
	}
	
	@Override
	public String toString() {
		if (channels != null) {
			return "state: " + state + " | level: " + level + " | blocked channels: " + channels.toString();
		}
		else {
			return "state: " + state + " | level: " + level + " | blocked channels list empty";
		}
	}
	
	public class ParentControlResponse {
		public int result;
		public ParentControl status;
	}
	
	public void fillFromSelectedIdList(ArrayList<Channel.SelectedChannelInfo> aList) {
		// Replaces rather than merges: the list is cleared before the selected ids are added.
		channels.clear();
		for (Channel.SelectedChannelInfo info : aList) {
			if (info.isSelected()) {
				channels.add(info.getId());
			}
		}
	}
	
	public ArrayList<Channel.SelectedChannelInfo> fillSelectedChannelsList(Channel.ChannelsList aList) {
		ArrayList<Channel.SelectedChannelInfo> list = new ArrayList<>();
		for (Channel channel : aList) {
			Channel.SelectedChannelInfo info = new Channel.SelectedChannelInfo(channel.title, channel.id);
			if (channels.contains(channel.id)) {
				info.setSelected(true);
			}
			list.add(info);
		}
		return list;
	}
	
	public String getBlockedIds() {
		return TextUtils.join(", ", channels.toArray());
	}
	
	public boolean isChannelBlocked(long aId) {
		if (getState() && !isSessionActive()) {
			return channels.contains(new Long(aId));
		} else {
			return false;
		}
	}
	
	public boolean isContentBlocked(int aAgeLevel) {
		if (getState() && !isSessionActive()) {
			// A level of 0 blocks nothing. Otherwise content is blocked when its age level is at
			// or above the set level, so level 16 blocks 16 and 18 but not 12.
			return level > 0 && level <= aAgeLevel;
		}
		return false;
	}
}
