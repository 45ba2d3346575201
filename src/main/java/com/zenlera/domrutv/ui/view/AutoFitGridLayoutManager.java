/*
 * Grid layout manager that picks its column count from the RecyclerView's measured width and the
 * width its items declare. AutoFitLayoutParams saves each item's declared width and replaces it
 * with MATCH_PARENT, so cells fill their span while the declared size stays readable. On each
 * measure pass with a new width, onMeasure asks calculateSpanCount for a count. It applies the
 * count with setSpanCount and rebuilds the SideInsetDecoration to match. cachedSpanCount skips
 * this work when the count is unchanged and is reset when the adapter changes.
 */
package com.zenlera.domrutv.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.components.decoration.SideInsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    /**
     * Width from the last processed measure spec; a pass with the same width is skipped.
     */
    private int lastSize;
    /**
     * -1 means no span count has been applied yet, so the first non-zero result always differs
     * from it.
     */
    private int cachedSpanCount = -1;
    private RecyclerView recyclerView;
    private SideInsetDecoration decoration;
    private int spacing;

    public AutoFitGridLayoutManager(Context context, RecyclerView recyclerView) {
        // Starts with one span until the first measure pass computes the real count.
        super(context, 1);
        this.recyclerView = recyclerView;
        // Gap between items in pixels, used both in the span calculation and by the decoration.
        spacing = recyclerView.getResources().getDimensionPixelOffset(R.dimen.showcase_catalog_space);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        final int width = View.MeasureSpec.getSize(widthSpec);

        // With no items there is nothing to measure, and pre-layout passes are ignored so only
        // real layouts change the grid.
        if (state.getItemCount() <= 0 || state.isPreLayout() || lastSize == width) {
            return;
        }

        // Stored before the calculation, so a zero result is not retried for the same width.
        lastSize = width;

        final int newSpanCount = calculateSpanCount(recycler);
        // A zero count is ignored and the current span count is kept.
        if (newSpanCount == 0 || newSpanCount == cachedSpanCount) {
            return;
        }

        cachedSpanCount = newSpanCount;
        setSpanCount(cachedSpanCount);
        updateDecoration(cachedSpanCount);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new AutoFitLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new AutoFitLayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new AutoFitLayoutParams(lp);
    }

    /**
     * Removes every SideInsetDecoration on the list, including ones this manager did not add, then
     * adds one built for the new span count. Matching decorations are collected first so the list
     * is not changed while it is being walked by index.
     */
    private void updateDecoration(int spanCount) {
        List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();

        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(i);
            if (decoration instanceof SideInsetDecoration) {
                decorations.add(decoration);
            }
        }

        for (RecyclerView.ItemDecoration decoration: decorations) {
            recyclerView.removeItemDecoration(decoration);
        }

        decoration = new SideInsetDecoration(spanCount, spacing);
        recyclerView.addItemDecoration(decoration);
    }

    private int calculateSpanCount(RecyclerView.Recycler recycler) {
        final int width = getItemWidth(recycler);
        // Columns are the list width divided by item width plus spacing, rounded up only when the
        // fraction is at least 0.65. Width 1000, item 300, spacing 20 gives 3.125, so 3 columns.
        // Item 260 gives 3.57, still 3. Item 250 gives 3.70, so 4. When the item width falls back
        // to the list width, 1000/1020 = 0.98 rounds up to one column.
        float floatSpanCount = recyclerView.getMeasuredWidth()*1.0f / (width + spacing);
        int spanCount = (int)floatSpanCount;

        float floatPart = floatSpanCount % 1;
        int compare = Float.compare(floatPart, 0.65f);
        if (compare >= 0) {
            spanCount++;
        }
        return spanCount;
    }


    /**
     * Measures the first completely visible item, or the first item if none is.
     * Relies on all items having the same width - match_parent or a fixed value.
     */
    private int getItemWidth(RecyclerView.Recycler recycler) {
        // A negative position means no item is fully visible, so position 0 is measured instead.
        int pos = findFirstCompletelyVisibleItemPosition();
        View view = recycler.getViewForPosition(pos < 0 ? 0 : pos);
        // The cast assumes the params came from this manager's generateLayoutParams overrides.
        AutoFitLayoutParams lp = (AutoFitLayoutParams) view.getLayoutParams();
        detachView(view);

        int result = 0;
        // A positive cached width is a fixed size from the layout. MATCH_PARENT or WRAP_CONTENT
        // are not positive, so the list's own width is used.
        if (lp.getCachedWidth() > 0) {
            result = lp.getCachedWidth();
        } else {
            result = recyclerView.getMeasuredWidth();
        }
        return result;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Forgets the applied count, so the next recalculation applies its result even if it
        // equals the old count.
        cachedSpanCount = -1;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure is off, so measurement goes through the onMeasure override above, where the
        // span count is derived.
        return false;
    }


    /**
     * Layout params that remember the width given in XML or by the caller, while forcing the real
     * width to MATCH_PARENT so a cell fills its span.
     */
    class AutoFitLayoutParams extends GridLayoutManager.LayoutParams {
        private int cachedWidth;

        public AutoFitLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            cachedWidth = width;
            width = LayoutParams.MATCH_PARENT;
        }

        public AutoFitLayoutParams(int width, int height) {
            super(width, height);
            // Here width is the parameter. From generateDefaultLayoutParams it is MATCH_PARENT, so
            // the cached width is not positive and getItemWidth falls back to the list width.
            cachedWidth = width;
            this.width = LayoutParams.MATCH_PARENT;
        }

        public AutoFitLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            cachedWidth = width;
            width = LayoutParams.MATCH_PARENT;
        }

        public int getCachedWidth() {
            return cachedWidth;
        }
    }
}
