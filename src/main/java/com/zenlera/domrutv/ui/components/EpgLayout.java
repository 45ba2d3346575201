/*
 * Lays out the EPG grid as absolute rectangles: one row per adapter section, stacked below a
 * navigation band, with each program placed horizontally by its start time relative to startTime.
 * prepareLayout must run after the adapter's data changes; it caches FreeFlowItems per row, and
 * itemsInRect and getFreeFlowItemForItem read only that cache. Content width spans startTime to
 * endTime, and content height spans all rows plus the navigation band, matching the frames built
 * in prepareLayout.
 */
package com.zenlera.domrutv.ui.components;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import com.comcast.freeflow.core.FreeFlowItem;
import com.comcast.freeflow.core.Section;
import com.comcast.freeflow.layouts.FreeFlowLayout;
import com.comcast.freeflow.layouts.FreeFlowLayoutBase;
import com.zenlera.core.TimeZoneManager;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.utils.TimelineScale;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpgLayout extends FreeFlowLayoutBase {

    private float scale;
    /**
     * Defaults to the bounds of the current day in the TimeZoneManager zone, in seconds;
     * setStartTime and setEndTime replace them.
     */
    private long startTime;
    private long endTime;
    /**
     * Pixels per time unit of the schedule start and duration fields.
     */
    private float pixelScale;
    /**
     * Logo height plus divider width, rounded once after summing.
     */
    private int rowHeight;
    private int navHeight;
    /**
     * Keyed by section; the keys run from 0 without gaps, so valueAt(i) in the lookups below is
     * row i.
     */
    private SparseArray<List<FreeFlowItem>> rows = new SparseArray<List<FreeFlowItem>>();

    public EpgLayout(Context context, float minutesToPixelsScale) {
        scale = minutesToPixelsScale;
        Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
        long now = calendar.getTimeInMillis() / 1000;
        long[] dayBounds = DateUtils2.dayBounds(now);
        startTime = dayBounds[0];
        endTime = dayBounds[1];
        pixelScale = TimelineScale.minutesToPixels(minutesToPixelsScale);
        rowHeight = Math.round(context.getResources().getDimension(R.dimen.epg_channels_logo_height)
                + context.getResources().getDimension(R.dimen.default_divider_width));
        navHeight  = context.getResources().getDimensionPixelOffset(R.dimen.epg_nav_container_height);
    }

    public int getRowHeight() {
        return rowHeight;
    }

    @Override
    public int getContentHeight() {
        // Must agree with the tops set in prepareLayout, where section n starts at n * rowHeight +
        // navHeight.
        return itemsAdapter.getNumberOfSections() * rowHeight + navHeight;
    }

    /**
     * Takes effect on frames at the next prepareLayout, and on getContentWidth at once.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void prepareLayout() {
        rows.clear();
        int numSections = itemsAdapter.getNumberOfSections();
        int index = 0;
        for (int section = 0; section < numSections; section++) {
            Section sectionObj = itemsAdapter.getSection(section);
            int numInSection = sectionObj.getDataCount();
            List<FreeFlowItem> items = new ArrayList<FreeFlowItem>(numInSection);

            for (int i = 0; i < numInSection; i++) {
                ScheduleItem program = (ScheduleItem) sectionObj.getDataAtIndex(i);

                FreeFlowItem freeFlowItem = new FreeFlowItem();
                freeFlowItem.frame = new Rect();
                items.add(freeFlowItem);

                freeFlowItem.itemIndex = i;
                freeFlowItem.itemSection = section;
                freeFlowItem.data = program;

                Rect itemRect = freeFlowItem.frame;
                int programWidth;
                // The fictional start and duration are used only when the fictional start equals
                // the window start; otherwise the real start and duration apply.
                if (program.fictionDuration > 0 && program.fictionStart == startTime) {
                    programWidth = (int)(program.fictionDuration * pixelScale + 0.5f);
                } else {
                    programWidth = (int)(program.duration * pixelScale + 0.5f);
                }

                // With startTime 1000, pixelScale 0.05, start 1600 and duration 1800, left is
                // (int)(30.5) = 30, width is (int)(90.5) = 90 and right is 120; in section 2 with
                // rowHeight 58 and navHeight 120 the frame spans top 236 to bottom 294.
                itemRect.left = (int)(((program.fictionStart == startTime?program.fictionStart:program.start) - startTime) * pixelScale + 0.5f);
                itemRect.top = section * rowHeight + navHeight;
                itemRect.right = itemRect.left + programWidth;
                itemRect.bottom = itemRect.top + rowHeight;
                index++;
            }
            rows.put(section, items);
        }
        for (int i = rows.size() - 1; i >= numSections; i--) {
            rows.remove(i);
        }
        Logger.tag("EpgLayout").debug(rows.size() + " items prepared");
    }

    @Override
    public Map<Object, FreeFlowItem> getItemProxies(int left, int top) {
        return itemsInRect(left, top);
    }

    public HashMap<Object, FreeFlowItem> itemsInRect(int left, int top) {
        HashMap<Object, FreeFlowItem> result = new HashMap<Object, FreeFlowItem>();
        Rect controlRect = new Rect();
        // The viewport uses the width and height held by the base class.
        controlRect.set(left, top, left + width, top + height);

        // With rowHeight 58, top - navHeight 120 and height 300, rows 2 to 8 are scanned, clamped
        // to the last row.
        int startRow = Math.max(0, (top - navHeight) / rowHeight);
        int endRow = startRow + (height / rowHeight) + 1;
        int numRows = rows.size();

        if(startRow <0) return result;

        // The range is clamped to the last row; with no rows endRow becomes -1 and the loop below
        // does not run.
        if(endRow > numRows-1){
            endRow = numRows-1;
        }

        for (int i = startRow; i <= endRow; i++){
            List<FreeFlowItem> items = rows.valueAt(i);
            for (FreeFlowItem item :  items) {
                if (Rect.intersects(item.frame, controlRect)) {
                    // Results are keyed by the schedule item object, so a later entry equal to an
                    // earlier key replaces it.
                    result.put(item.data, item);
                }
            }
        }
        return result;
    }

    @Override
    public void setLayoutParams(FreeFlowLayout.FreeFlowLayoutParams params) {
    }

    @Override
    public FreeFlowItem getFreeFlowItemForItem(Object item) {
        // Matches by object identity and returns null when the object is in no cached row.
        int numCells = rows.size();
        FreeFlowItem freeFlowItem = null;

        for (int i = 0; i < numCells; i++) {
            List<FreeFlowItem> rowItems = rows.valueAt(i);
            for (FreeFlowItem rowItem :  rowItems){
                if (rowItem.data == item) {
                    freeFlowItem = rowItem;
                    break;
                }
            }
        }
        Logger.tag("EpgLayout").debug("returing item: " + freeFlowItem);

        return freeFlowItem;
    }

    @Override
    public int getContentWidth() {
        // Truncated rather than rounded, unlike the item frames.
        return (int)((endTime - startTime) * pixelScale);
    }

    @Override
    public FreeFlowItem getItemAt(float x, float y) {
        // Always null, so hit testing is not resolved by this layout.
        return null;
    }

    @Override
    public boolean horizontalScrollEnabled() {
        return true;
    }

    @Override
    public boolean verticalScrollEnabled() {
        return true;
    }

}
