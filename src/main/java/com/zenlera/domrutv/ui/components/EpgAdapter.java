/*
 * Supplies a FreeFlow grid with one section per channel row and one cell per schedule entry, each
 * drawn as a ScheduleItemView. setData swaps in the schedule list and the channel list; FreeFlow
 * then asks for section counts, section contents, item ids and views. getItemView places each
 * cell's text against referenceTime through offsetForTime, so setReferenceTime should be called
 * before views are bound. Cells outside the list and entries with id 0 are shown as blank views in
 * the background colour.
 */
package com.zenlera.domrutv.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.comcast.freeflow.core.FreeFlowItem;
import com.comcast.freeflow.core.Section;
import com.comcast.freeflow.core.SectionedAdapter;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.view.ScheduleItemView;
import com.zenlera.domrutv.utils.TimelineScale;

import java.util.List;
import java.util.Locale;

public class EpgAdapter implements SectionedAdapter {
	private static final String TAG = "EpgAdapter";

	/**
	 * The outer index is the section (channel row); the inner schedule index is the cell position.
	 */
	protected Epg.EpgList epgList = new Epg.EpgList();
	/**
	 * Filled from the constructor's channelRowHeight argument; it is the full width a cell's text
	 * may use before a negative offset trims it.
	 */
	protected int columnWidth;
	protected int liveColor;
	protected int backgroundColor;
	private long referenceTime;
	private boolean animationEnabled = true;
	private Section section = new Section();
	private List<Content> channels;

	/**
	 * clear() is dispatched virtually, so a subclass override runs here as well.
	 */
	public EpgAdapter(Context context, int channelRowHeight) {
		this.columnWidth = channelRowHeight;
		clear();
		liveColor = context.getResources().getColor(R.color.slate);
		backgroundColor = context.getResources().getColor(R.color.background_black);
	}

	public void clear() {
		epgList.clear();
	}

	public void setData(Epg.EpgList nextEpgList, List<Content> newChannels) {
		channels = newChannels;
		// The list is reassigned only when it is a different object, while channels are replaced
		// on every call.
		if (epgList != nextEpgList) {
			epgList = nextEpgList;
		}
	}

	@Override
	public long getItemId(int section, int position) {
		// An out-of-range section or position is logged with both sizes and yields id 0, the same
		// id used for placeholder cells.
		try {
			return epgList.get(section).schedule.get(position).id;
		} catch (IndexOutOfBoundsException ex) {
			String message = String.format(Locale.getDefault(), "out of bound section %d from %d", section, epgList.size());
			// The schedule size is read only when the section exists, otherwise building the
			// message would throw again.
			if (section < epgList.size()) {
				message += String.format(Locale.getDefault(), ", position %d from %d", position, epgList.get(section).schedule.size());
			}
			Logger.tag(TAG).errorWithThrowable(CallSite.capture(), ex, message);
		}
		return 0;
	}

	public Content getChannel(int position) {
		return channels == null ? null : channels.get(position);
	}

	@Override
	public View getItemView(int section, int position, View convert, ViewGroup view) {
		ScheduleItemView it = convert == null ? new ScheduleItemView(view.getContext()) : (ScheduleItemView) convert;
		ScheduleItem item;
		try {
			item = epgList.get(section).schedule.get(position);
		} catch (IndexOutOfBoundsException ex) {
			// missing cell is drawn as an empty placeholder
			item = new ScheduleItem();
			item.id = 0;
		}
		// Id 0 covers both the placeholder above and real entries carrying id 0; reset clears what
		// a recycled view showed before.
		if (item.id == 0) {
			it.setBackgroundColor(backgroundColor);
			it.reset();
		} else {
			// Catchup state is left unchanged when no channel exists for this row.
			if (channels.size() > section) {
				it.setCatchup(item.isCatchupAvailable(channels.get(section)));
			}
			// The fictional start applies unless it is -1, and the fictional duration applies only
			// when it is positive.
			long startTime = item.fictionStart == -1 ? item.start : item.fictionStart;
			long duration = item.fictionDuration <= 0 ? item.duration : item.fictionDuration;
			String[] tm = DateUtils2.formatTimeRange(startTime, duration);
			it.setTitle(item.title);
			String epgItemDescription = tm[0] + " - " + tm[1];
			it.setTime(epgItemDescription);
			// A negative offset is clamped to zero and shrinks the width by the rounded overflow:
			// offset -40.3 gives (int)(-39.8) = -39, so a 300 column leaves 261.
			float offset = offsetForTime(startTime);
			it.setOffset(offset < 0 ? 0 : offset);
			it.setAvailableWidth(offset < 0 ? columnWidth + (int) (offset + 0.5f) : columnWidth);
			it.setAnimation(animationEnabled);
			// Live state is tested against the current time in whole seconds.
			boolean isLiveOn = item.isLiveOn(System.currentTimeMillis() / 1000);
			if (isLiveOn) {
				it.setBackgroundColor(liveColor);
			} else {
				it.setBackgroundColor(backgroundColor);
			}
			it.setLiveOn(isLiveOn);
			it.setMarginLeft(8);
		}
		it.invalidate();
		return it;
	}

	@Override
	public int getNumberOfSections() {
		return epgList.size();
	}

	@Override
	public Section getSection(int section) {
		// One Section object is reused and cleared on each call, so a caller must read its data
		// before asking for another section.
		this.section.clearData();
		for (ScheduleItem item : epgList.get(section).schedule) {
			this.section.addItem(item);
		}
		return this.section;
	}

	@Override
	public View getHeaderViewForSection(int section, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public boolean shouldDisplaySectionHeaders() {
		return false;
	}

	@Override
	public Class[] getViewTypes() {
		return new Class[] { (Class<?>) ScheduleItemView.class };
	}

	@Override
	public Class getViewType(FreeFlowItem item) {
		return ScheduleItemView.class;
	}

	public void setReferenceTime(long referenceTime) {
		this.referenceTime = referenceTime;
	}

	public void setAnimationEnabled(boolean animationEnabled) {
		this.animationEnabled = animationEnabled;
	}

	/**
	 * Converts referenceTime minus the given time to pixels through TimelineScale.
	 */
	protected float offsetForTime(long time) {
		long timePassed = referenceTime - time;
		return TimelineScale.durationToPixels(timePassed);
	}
}
