/*
 * Horizontal strip of time labels for a program guide, drawn with FreeFlow. The current
 * TimelineScale zoom sets the step between labels, and a full day of "HH:mm" labels is built from
 * that step. The labels feed a single-section adapter and a custom layout that gives each label a
 * fixed slot centred on its time. The layout repeats the day horizontally, so scrolling past
 * midnight shows the same labels again. Its content width comes from the range passed to
 * setTimeRange. initialize and rescale both rebuild the adapter and layout from scratch.
 */
package com.zenlera.domrutv.ui.components;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.comcast.freeflow.core.FreeFlowItem;
import com.comcast.freeflow.core.Section;
import com.comcast.freeflow.core.SectionedAdapter;
import com.comcast.freeflow.layouts.FreeFlowLayout;
import com.comcast.freeflow.layouts.FreeFlowLayoutBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.CircularListAdapter;
import com.zenlera.domrutv.utils.TimelineScale;

import java.util.HashMap;
import java.util.Map;

public class Timeline extends EpgFreeFlowContainer {

    private float density;
    private int minuteStep;

    public Timeline(Context context) {
        super(context);
        initialize(context);
    }

    public Timeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public Timeline(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Density and step must be set before building, because the label count and slot width depend
     * on both.
     */
    public void initialize(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        updateInterval();
        setAdapterAndLayout(context);
    }

    /**
     * Creates a new layout instance, so bounds from an earlier setTimeRange are lost and must be
     * set again.
     */
    public void rescale(Context context, float density) {
        this.density = density;
        updateInterval();
        setAdapterAndLayout(context);
    }

    private void updateInterval() {
        int factor = TimelineScale.getFactor();
        // Minimum zoom gives 15-minute steps, maximum zoom 1-minute steps, and any other factor
        // 5-minute steps.
        if (factor == TimelineScale.Zoom.Min.getFactor()) {
            minuteStep = 15;
        } else if (factor == TimelineScale.Zoom.Max.getFactor()) {
            minuteStep = 1;
        } else {
            minuteStep = 5;
        }
    }

    /**
     * Casts the inherited layout field, which setAdapterAndLayout always sets to a TimelineLayout.
     */
    public void setTimeRange(long start, long end) {
        ((TimelineLayout) layout).setTimeBounds(start, end);
    }

    private void setAdapterAndLayout(Context context) {
        String[] times = buildTimeLabels();

        TimelineAdapter timelineAdapter = new TimelineAdapter(times);
        timelineAdapter.createAdapter(context);
        setAdapter(timelineAdapter);

        layout = new TimelineLayout(context, density, times, minuteStep);
        setLayout(layout);
    }

    private String[] buildTimeLabels() {
        // One label per step over 1440 minutes: 96 labels for 15, 288 for 5 and 1440 for 1. Every
        // step divides 60, so idx ends exactly at the array length.
        String[] times = new String[24 * 60 / minuteStep];
        int idx = 0;
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 60; j += minuteStep) {
                // For example, hour 9 and minute 5 give "09:05".
                times[idx] = String.format("%02d:%02d", i, j);
                idx++;
            }
        }
        return times;
    }

    /**
     * Single-section adapter without headers whose items are the labels in order. Views and ids
     * come from a CircularListAdapter wrapped around an ArrayAdapter.
     */
    private static class TimelineAdapter implements SectionedAdapter {

        private final String[] items;
        private Section section;
        private CircularListAdapter adapter;

        TimelineAdapter(String[] items) {
            this.items = items;
            section = new Section();

            for (String item : this.items) {
                section.addItem(item);
            }
        }

        /**
         * Must run before getItemId or getItemView, which use the adapter it creates.
         */
        void createAdapter(Context context) {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.timeline_item, items);
            adapter = new CircularListAdapter(arrayAdapter);
        }

        @Override
        public long getItemId(int location, int index) {
            return adapter.getItemId(index);
        }

        @Override
        public boolean shouldDisplaySectionHeaders() {
            return false;
        }

        @Override
        public int getNumberOfSections() {
            return 1;
        }

        @Override
        public Section getSection(int sectionIndex) {
            return section;
        }

        @Override
        public View getHeaderViewForSection(int section, View convertView, ViewGroup container) {
            return null;
        }

        @Override
        public Class[] getViewTypes() {
            return new Class[]{TextView.class};
        }

        @Override
        public Class getViewType(FreeFlowItem freeFlowItem) {
            return TextView.class;
        }

        @Override
        public View getItemView(int location, int index, View convertView, ViewGroup container) {
            return adapter.getView(index, convertView, container);
        }
    }

    /**
     * Places each label in a fixed-width slot and answers viewport and hit-test queries against a
     * repeating day.
     */
    private static class TimelineLayout extends FreeFlowLayoutBase {

        private final String[] labels;
        private final int slotMinutes;
        private final float density;
        private final float pixelsPerMinute;
        private final float pixelsPerSecond;
        private int[] slotOffsets;
        private int itemHeight;
        private float slotWidth;

        private long startTime;
        private long endTime;

        /**
         * Labels are unique within a day, so each one maps to exactly one item, and getItemProxies
         * rewrites that item's frame.
         */
        private final HashMap<String, FreeFlowItem> itemsByLabel = new HashMap<>();
        Map<Object, FreeFlowItem> visibleItems = new HashMap<>();
        Rect viewport = new Rect();

        TimelineLayout(Context context, float density, String[] labels, int slotMinutes) {
            super();

            this.density = density;
            this.slotMinutes = slotMinutes;

            pixelsPerSecond = TimelineScale.minutesToPixels(this.density);
            pixelsPerMinute = pixelsPerSecond * 60;
            this.labels = labels;

            slotOffsets = new int[this.labels.length];
            // Slot width is the pixel length of one step. The first slot starts half a slot before
            // zero so that each label is centred on its own time.
            slotWidth = pixelsPerMinute * this.slotMinutes;

            itemHeight = context.getResources().getDimensionPixelSize(R.dimen.epg_timeline_height);

            int n = this.labels.length;
            // Example: slotWidth 30 gives offsets -15, 15, 45 and so on; fractional offsets are
            // truncated toward zero by the int cast.
            float offset = -slotWidth / 2;

            for (int i = 0; i < n; i++) {
                slotOffsets[i] = (int) offset;
                offset += slotWidth;

                String label = this.labels[i];
                FreeFlowItem item = new FreeFlowItem();
                item.itemIndex = i;
                item.itemSection = 0;
                item.data = label;

                Rect frame = new Rect();
                frame.top = 0;
                frame.left = slotOffsets[i];
                frame.bottom = itemHeight;
                frame.right = frame.left + (int) slotWidth;
                item.frame = frame;

                itemsByLabel.put(label, item);
            }
        }

        void setTimeBounds(long start, long end) {
            startTime = start;
            endTime = end;
        }

        @Override
        public void prepareLayout() {

        }

        @Override
        public Map<Object, FreeFlowItem> getItemProxies(int viewportX, int viewportY) {
            visibleItems.clear();
            // Example: with dayWidth 1000, viewportX 2500 gives left 2000, so labels are placed on
            // the third day; at viewportX 1000 or less, left stays 0.
            int dayWidth = (int) (pixelsPerMinute * 1440);
            int left = 0;
            if (viewportX > dayWidth) {
                int nDays = viewportX / dayWidth;
                left = nDays * dayWidth;
            }
            // width and height are inherited from the base layout.
            viewport.set(viewportX, viewportY, viewportX + width, viewportY + height);

            int n = labels.length;

            for (int i = 0; i < n; i++) {
                FreeFlowItem item = itemsByLabel.get(labels[i]);
                if (item != null) {
                    // The shared frame is moved in place, so a returned item keeps the placement
                    // that matched the viewport.
                    Rect itemFrame = item.frame;
                    itemFrame.left = slotOffsets[i] + left;
                    itemFrame.right = itemFrame.left + (int) slotWidth;
                    if (Rect.intersects(itemFrame, viewport)) {
                        visibleItems.put(labels[i], item);
                        continue;
                    }

                    // the labels repeat on the following day
                    itemFrame.left = slotOffsets[i] + dayWidth + left;
                    itemFrame.right = itemFrame.left + (int) slotWidth;
                    // The map is keyed by label, so a label is returned at most once per call,
                    // even when the viewport spans both placements.
                    if (Rect.intersects(itemFrame, viewport)) {
                        visibleItems.put(labels[i], item);
                    }
                }
            }

            return visibleItems;
        }

        @Override
        public int getContentWidth() {
            // Zero until setTimeBounds is called; otherwise the span is scaled by pixelsPerSecond
            // and truncated.
            return (int) ((endTime - startTime) * pixelsPerSecond);
        }

        @Override
        public int getContentHeight() {
            return itemHeight;
        }

        @Override
        public boolean horizontalScrollEnabled() {
            return false;
        }

        @Override
        public boolean verticalScrollEnabled() {
            return false;
        }

        @Override
        public void setLayoutParams(FreeFlowLayout.FreeFlowLayoutParams params) {
        }

        @Override
        public FreeFlowItem getItemAt(float x, float y) {
            FreeFlowItem outItem = null;

            int n = slotOffsets.length;

            int width = (int) (slotMinutes * pixelsPerMinute);
            float dayWidth = pixelsPerMinute * 1440;
            // Positions beyond one day are folded back into the first day; an x equal to dayWidth
            // is left as it is.
            if (x > dayWidth) {
                x = x % dayWidth;
            }

            for (int i = 0; i < n; i++) {
                // Each slot covers [offset, offset + width), so an x left of the first offset,
                // -slotWidth/2, matches nothing.
                if (x < slotOffsets[i] || x >= (slotOffsets[i] + width)) {
                    continue;
                }

                String label = labels[i];
                outItem = itemsByLabel.get(label);

                break;
            }

            // Past the last slot, x lies in the first half of the next day's first slot.
            if (outItem == null && x >= slotOffsets[n - 1] + width) {
                // Example: 30 px slots of 15 minutes make a 2880 px day whose last slot ends at
                // 2865, so x 2870 resolves to label 0.
                outItem = itemsByLabel.get(labels[0]);
            }

            return outItem;
        }

        @Override
        public FreeFlowItem getFreeFlowItemForItem(Object object) {
            // Always returns null, whatever object is passed.
            return null;
        }
    }
}
