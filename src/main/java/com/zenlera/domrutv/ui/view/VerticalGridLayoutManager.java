/*
 * Layout manager that places every adapter item at once in a fixed number of columns. It fills
 * each column top to bottom before moving to the next and scrolls vertically by shifting all
 * children. onMeasure sums the heights of the first rowCount items to get the content height and
 * stores rowCount, so it must run before layoutItems, which uses rowCount to decide when a column
 * is full. onLayoutChildren rebuilds the whole grid and then restores the previous scroll offset.
 * computeScrollAmount clamps scrolling against the first and the lowest children.
 */
package com.zenlera.domrutv.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class VerticalGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Number of columns; the number of items per column is derived from it.
     */
    private final int columns;
    /**
     * Items per column, set in onMeasure and read by layoutItems.
     */
    private int rowCount;

    public VerticalGridLayoutManager(int columns) {
        this.columns = columns;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int[] measureResult = new int[2];
        int itemHeight = 0;
        // Rounded up so a partial last column still counts. 7 items in 3 columns give 3 rows.
        rowCount = (int) Math.ceil(getItemCount() * 1.0f / columns);
        for (int i = 0; i < rowCount; i++) {
            // Only positions 0 to rowCount-1 are measured, which is the first column; their
            // stacked heights give the content height.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measureResult);
            itemHeight += measureResult[1];
        }
        height = itemHeight;

        // With EXACTLY the given width is used; in the other modes width stays 0.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                // AT_MOST caps the summed height at the offered size; UNSPECIFIED keeps the summed
                // height.
                height = itemHeight > heightSize ? heightSize : itemHeight;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Measures one item against the given specs minus padding and writes its width and height,
     * margins included, into result. The view is then recycled so measuring does not keep it.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] result) {
        View view = recycler.getViewForPosition(position);
        if (view == null) {
            return;
        } else {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width),
                    ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height));
            result[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            result[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }
    }

    @Override
    public boolean canScrollVertically() {
        super.canScrollVertically();
        // Vertical scrolling is always reported; scrollVerticallyBy limits how far it actually
        // moves.
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        super.canScrollHorizontally();
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is how far the first child sat from its fresh position before the relayout. A
        // first child at top -120 before and 0 after gives 120, and scrolling by that restores the
        // view, clamped if the content got shorter.
        int scrollOffset = 0;
        if (getChildCount() > 0) {
            scrollOffset = -getDecoratedTop(getChildAt(0));
        }
        // All attached views are scrapped and every item is laid out again, so layout cost grows
        // with the item count.
        detachAndScrapAttachedViews(recycler);
        layoutItems(recycler);
        if (getChildCount() > 0) {
            scrollOffset += getDecoratedTop(getChildAt(0));
        }
        offsetChildrenVertical(-computeScrollAmount(scrollOffset));
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The clamped amount is returned so RecyclerView knows how much of dy was actually used.
        int scrolled = computeScrollAmount(dy);
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }

    // Layout

    private void layoutItems(RecyclerView.Recycler recycler) {
        int count = getItemCount();
        int currentX = getPaddingStart();
        int availableWidth = getWidth() - currentX - getPaddingEnd();
        // Each column gets an equal integer share of the width between start and end padding, and
        // the remainder is left unused. 1000 available pixels in 3 columns give 333 each.
        int itemWidth = availableWidth / columns;
        int currentY = 0;

        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            // A widthUsed of availableWidth - itemWidth leaves exactly itemWidth for the child's
            // measure.
            measureChild(view, availableWidth - itemWidth, 0);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int itemHeight = getDecoratedMeasuredHeight(view) + p.topMargin + p.bottomMargin;
            addView(view);
            layoutDecoratedWithMargins(view, currentX, currentY, currentX + itemWidth, currentY + itemHeight);

            // After every rowCount items the column is full, so y returns to 0 and x moves one
            // column right. With rowCount 3, items 0-2 fill column one and items 3-5 fill column
            // two.
            if ((i + 1) % rowCount == 0) {
                currentY = 0;
                currentX = currentX + itemWidth;
            } else {
                currentY += itemHeight;
            }
        }
    }

    // Scroll

    private View findBottomMostView() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return null;
        }
        View result = getChildAt(0);

        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            // Columns can differ in height, so all children are searched for the lowest bottom
            // instead of taking the last child.
            if (child.getBottom() > result.getBottom()) {
                result = child;
            }
        }
        return result;
    }

    /**
     * Returns how much of dy can be applied. The result is 0 when there are no children or when
     * the content fits in the view. Scrolling up is limited by the first child's top only when
     * that child is adapter position 0. Scrolling down is limited by how far the lowest bottom
     * extends past the view height: bottom 1500, height 1000 and dy 800 give 500.
     */
    private int computeScrollAmount(int dy) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0;
        }
        View topMost = getChildAt(0);
        View bottomMost = findBottomMostView();
        if (bottomMost == null) {
            return 0;
        }
        int visibleHeight = getDecoratedBottom(bottomMost) - getDecoratedTop(topMost);
        if (visibleHeight <= getHeight()) {
            return 0;
        }

        if (dy < 0) {
            View topView = getChildAt(0);
            int currentPosition = getPosition(topView);
            if (currentPosition <= 0) {
                // Both values are non-positive here, and max picks the smaller move, stopping when
                // the top edge reaches 0. Top -30 and dy -100 give -30.
                return Math.max(getDecoratedTop(topView), dy);
            }
            return dy;
        } else if (dy > 0) {
            return Math.min(getDecoratedBottom(bottomMost) - getHeight(), dy);
        }
        return 0;
    }
}
