/*
 * Renders the EPG grid with placeholder bars instead of program text, reusing EpgAdapter's data
 * and offset logic with its own colours and MockEpgItemView. Each cell is placed by the entry's
 * real start only, and live entries get the highlight colours for both the background and the
 * bars. clear() does nothing here, and since EpgAdapter's constructor calls clear(), the override
 * runs there too.
 */
package com.zenlera.domrutv.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.comcast.freeflow.core.FreeFlowItem;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.view.ScheduleItemView;

public class MockEpgAdapter extends EpgAdapter {

	public MockEpgAdapter(Context context, int channelRowHeight) {
		super(context, channelRowHeight);
		// Replaces the colours the superclass constructor has just loaded.
		backgroundColor = context.getResources().getColor(R.color.background_very_dark);
		liveColor = context.getResources().getColor(R.color.charcoal_background_75);
	}

	@Override
	public View getItemView(final int section, int position, final View convert, final ViewGroup view) {
		ScheduleItemView it = convert == null ? new MockEpgItemView(view.getContext()) : (ScheduleItemView) convert;
		it.setBackgroundColor(view.getResources().getColor(R.color.red));
		// There is no bounds fallback here: section and position must lie inside epgList.
		ScheduleItem item = epgList.get(section).schedule.get(position);
		float offset = offsetForTime(item.start);
		it.setOffset(offset < 0 ? 0 : offset);
		// Unlike EpgAdapter, the negative offset is truncated without rounding: offset -40.7 gives
		// a width of columnWidth - 40.
		it.setAvailableWidth(offset < 0 ? columnWidth + (int) offset : columnWidth);
		boolean isLiveOn = item.isLiveOn(System.currentTimeMillis() / 1000);
		it.setBackgroundColor(isLiveOn ? liveColor : backgroundColor);
		it.setLiveOn(isLiveOn);
		it.setMarginLeft(8);
		it.invalidate();
		return it;
	}

	@Override
	public boolean shouldDisplaySectionHeaders() {
		return false;
	}

	@Override
	public void clear() {
	}

	@Override
	public Class[] getViewTypes() {
		return new Class[] { (Class<?>) MockEpgItemView.class };
	}

	@Override
	public Class getViewType(FreeFlowItem item) {
		return MockEpgItemView.class;
	}

	/**
	 * Draws two filled bars where a schedule view would show its two text lines.
	 */
	private static class MockEpgItemView extends ScheduleItemView {
		private Paint fillPaint = new Paint();
		private Paint highlightPaint = new Paint();
		/**
		 * The rectangles are reused on every draw, so onDraw allocates nothing.
		 */
		private Rect firstLineRect;
		private Rect secondLineRect;

		/**
		 * 70 dp, converted to pixels once.
		 */
		private int secondLineWidth;

		public MockEpgItemView(Context context) {
			super(context);
			initPaints(context);
			firstLineRect = new Rect();
			secondLineRect = new Rect();
			secondLineWidth = (int) dipToPx(70);
		}

		private void initPaints(Context context) {
			fillPaint.setColor(context.getResources().getColor(R.color.charcoal_background_75));
			highlightPaint.setColor(context.getResources().getColor(R.color.background_mock_epg_channel));
		}

		@Override
		@SuppressLint("Range")
		protected void onDraw(final Canvas canvas) {
			super.onDraw(canvas);
			int offset = getTextOffset();
			// The bars stop at the view's current width minus its left margin.
			int endPos = getCurrentWidth() - getMarginLeft();
			Paint activeFill = isLive() ? highlightPaint : fillPaint;
			firstLineRect.set(offset, getFirstLinePosition(), endPos,
					getFirstLinePosition() + getTitleTextSize());
			canvas.drawRect(firstLineRect, activeFill);
			// The second bar is 70 dp long but never passes endPos: with a text offset of 16,
			// secondLineWidth 140 and endPos 120, it ends at 120.
			int secondLineEndPos = getTextOffset() + secondLineWidth;
			if (secondLineEndPos >= endPos) {
				secondLineEndPos = endPos;
			}
			secondLineRect.set(offset, getSecondLinePosition(), secondLineEndPos,
					getSecondLinePosition() + getTitleTextSize());
			canvas.drawRect(secondLineRect,activeFill);
		}
	}
}
