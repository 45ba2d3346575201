/*
 * Lays out filter bubbles left to right, wrapping into rows, and treats the last
 * getAdditionalItemCount() adapter positions of the current LineMode as trailing extra items
 * rather than bubbles. onMeasure sizes the view by measuring and recycling each bubble, while
 * onLayoutChildren drops every child and rebuilds the rows from the top on each pass. In
 * SINGLE_LINE mode, and on the last allowed row of a collapsed MULTI_LINE layout, bubbles are
 * placed only while room remains after reserving additionalWidth, and the extras follow them. The
 * number of bubbles placed on that line goes to LineCountListener, and setMode must run before any
 * measure or layout because both read mode.
 */
package com.zenlera.domrutv.ui.view.bubblesetview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class BubbleSetLayoutManager extends RecyclerView.LayoutManager {

    private LineMode mode;
    private LineCountListener lineListener;
    /**
     * Starts false, so MULTI_LINE shows every row until collapse() is called; the row limit
     * applies only while this is true.
     */
    private boolean collapsed;
    /**
     * Only read while collapsed in MULTI_LINE mode, where row maxLines - 1 is the one that
     * reserves room for the extras.
     */
    private int maxLines = -1;
    /**
     * Sum of the trailing extras' widths including margins, recomputed by measureAdditionalItems
     * at the start of each layout and subtracted from the space on the final line.
     */
    private int additionalWidth;

    public BubbleSetLayoutManager(LineCountListener listener) {
        lineListener = listener;
    }

    public void setMode(LineMode mode) {
        this.mode = mode;
        // Cleared because the reserved width belongs to the old mode's extras; the next layout
        // measures it again.
        additionalWidth = 0;
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);

        int[] dims = new int[2];// width, height
        int measuredWidth = 0;
        int measuredHeight = 0;

        // Only real bubbles count towards the height; the trailing extras are left out.
        int itemCount = getItemCount() - mode.getAdditionalItemCount();
        int currentRow = 0;
        for (int i = 0; i < itemCount; i++) {
            if (mode == LineMode.MULTI_LINE && currentRow >= maxLines && collapsed) {
                break;
            }

            // On the second pass dims still holds the first bubble's size, so a single line is
            // exactly one bubble high.
            if (mode == LineMode.SINGLE_LINE && i > 0) {
                measuredHeight += dims[1];
                break;
            }

            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), dims);

            // Row heights come from single items, so the sum assumes bubbles of equal height.
            // Example with width 300, height 40 and widths 200, 150, 100, 50: 200 fits; 150 wraps,
            // adding 40 and starting the row at 150; 100 and 50 fill it to 300, and the last item
            // adds 40, giving 80.
            if (width - measuredWidth >= dims[0]) {
                measuredWidth += dims[0];
                //The last item closes its row
                if (i == itemCount - 1) {
                    measuredHeight += dims[1];
                    currentRow++;
                }
            } else {
                // A bubble wider than the row while the row is still empty adds neither width nor
                // height.
                if (measuredWidth > 0) {
                    measuredHeight += dims[1];
                    measuredWidth = dims[0];
                    currentRow++;
                }
            }
        }

        int resultHeight;
        // AT_MOST caps the rows' height at the spec size and EXACTLY ignores it; the width is
        // always the spec size.
        switch (heightMode) {
            case View.MeasureSpec.UNSPECIFIED:
                resultHeight = measuredHeight;
                break;
            case View.MeasureSpec.AT_MOST:
                resultHeight = measuredHeight > height ? height : measuredHeight;
                break;
            case View.MeasureSpec.EXACTLY:
                resultHeight = height;
                break;
            default:
                resultHeight = measuredHeight;
        }
        setMeasuredDimension(width, resultHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass starts with no children and offsetY 0, so layout always begins at the top and
        // any vertical scroll offset is lost.
        removeAndRecycleAllViews(recycler);
        layoutItems(recycler);
    }

    /**
     * Writes the view's size plus margins into dims, then recycles the view straight away so that
     * measuring leaves no child attached.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] dims) {
        View view = recycler.getViewForPosition(position);
        if (view == null) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), params.width),
                ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), params.height));

        dims[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        dims[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;

        removeAndRecycleView(view, recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        int itemCount = getItemCount() - mode.getAdditionalItemCount();
        final int bubbleWidth = getWidth();
        int offsetX = 0;
        int offsetY = 0;
        int startIndex = 0;

        int row = 0;

        // Called first only for its side effect on additionalWidth; the returned views are not
        // used here.
        measureAdditionalItems(recycler, itemCount);

        for (int i = 0; i < itemCount; i++) {
            if (mode == LineMode.MULTI_LINE && row >= maxLines && collapsed) {
                break;
            }

            View view = recycler.getViewForPosition(i);

            measureChild(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            final int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;

            // Handles the line that must leave room for the extras: every bubble in SINGLE_LINE
            // mode, and the bubbles after the first on row maxLines - 1 of a collapsed MULTI_LINE
            // layout.
            if (mode == LineMode.MULTI_LINE && row == maxLines - 1 && collapsed
                    || mode == LineMode.SINGLE_LINE) {
                if (bubbleWidth - offsetX - additionalWidth < width) {
                    // If startIndex is still 0, the bubble is cut to the space that is left so
                    // that at least one shows; for example, width 300, reserved 100 and a 250-wide
                    // bubble gives it 200.
                    if (startIndex == 0) {
                        addView(view);
                        int w = bubbleWidth - additionalWidth - offsetX;
                        layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + w, offsetY + height);
                        offsetX += w;
                        startIndex++;

                    }
                    // The extras go right after the last placed bubble, and the loop ends, so the
                    // remaining bubbles are not laid out.
                    layoutAdditionalItems(recycler, itemCount, startIndex, offsetX, offsetY);
                    break;
                } else {
                    addView(view);
                    layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + width, offsetY + height);
                    offsetX += width;
                    startIndex++;

                    // When every bubble fits on the single line, the extras are placed after the
                    // last one here.
                    boolean atTheEnd = itemCount == i + 1;

                    if (atTheEnd && mode == LineMode.SINGLE_LINE) {
                        layoutAdditionalItems(recycler, itemCount, startIndex, offsetX, offsetY);
                    }
                }
            } else {
                // A bubble joins the row only if the row already holds one and the space left fits
                // it; otherwise it wraps, or on an empty row sits at the left edge whatever its
                // width.
                if (offsetX > 0 && bubbleWidth - offsetX >= width) {
                    addView(view);
                    layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + width, offsetY + height);
                    offsetX += width;
                } else {
                    if (offsetX > 0) {
                        offsetY += height;
                        offsetX = 0;
                        row++;
                        // Reaching the last allowed row counts this bubble, so in MULTI_LINE mode
                        // startIndex counts the bubbles on that row, not all placed bubbles.
                        if (mode == LineMode.MULTI_LINE && row == maxLines - 1 && collapsed) {
                            startIndex++;
                        }
                    }
                    addView(view);
                    layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + width, offsetY + height);
                    offsetX += width;
                }
            }
        }
    }

    /**
     * Fetches and measures the extra views at positions itemCount onwards and sums their widths
     * with margins into additionalWidth; they are returned without being added.
     */
    private View[] measureAdditionalItems(RecyclerView.Recycler recycler, int itemCount) {
        View[] additionalViews = new View[mode.getAdditionalItemCount()];
        additionalWidth = 0;
        for (int i = 0; i < additionalViews.length; i++) {
            View view = recycler.getViewForPosition(itemCount + i);
            measureChild(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;

            additionalWidth += width;
            additionalViews[i] = view;
        }

        return additionalViews;
    }

    private void layoutAdditionalItems(RecyclerView.Recycler recycler, int itemCount,
                                       int startIndex, int offsetX, int offsetY) {
        // The listener receives startIndex before the extra views are fetched again.
        lineListener.onRemainingCountChanged(startIndex);
        View[] additionalViews
                = measureAdditionalItems(recycler, itemCount);

        for (int i = 0; i < additionalViews.length; i++) {
            // When startIndex equals itemCount, no bubble is left out, so the first extra item is
            // not added.
            if (i == 0 && itemCount - startIndex == 0) {
                continue;
            }

            View view = additionalViews[i];

            addView(view);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            final int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;

            layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + width, offsetY + height);
            offsetX += width;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = clampScrollDelta(dy);
        offsetChildrenVertical(-delta);
        return delta;
    }

    /**
     * Returns 0 when there are no children or the children span no more than the view's height.
     * Otherwise scrolling up stops at the top of position 0, and scrolling down stops at the last
     * child's bottom once that child is at or past the last real bubble; for example, bottom 500,
     * height 400 and dy 150 give 100.
     */
    private int clampScrollDelta(int dy) {
        int childCount = getChildCount();
        int extraCount = mode.getAdditionalItemCount();
        int itemCount = getItemCount() - extraCount;

        if (childCount == 0) {
            return 0;
        }

        final View firstView = getChildAt(0);
        final View lastView = getChildAt(childCount - 1);
        //if can't scroll
        if (getDecoratedBottom(lastView) - getDecoratedTop(firstView) <= getHeight()) {
            return 0;
        }

        if (dy < 0) {
            final View v = getChildAt(0);
            if (getPosition(v) <= 0) {
                dy = Math.max(getDecoratedTop(v), dy);
            }
        } else if (dy > 0) {
            final View v = getChildAt(childCount - 1);
            if (getPosition(v) >= itemCount - 1) {
                dy = Math.min(getDecoratedBottom(v) - getHeight(), dy);
            }
        } else {
            dy = 0;
        }

        return dy;
    }

    public void expand() {
        collapsed = false;
        requestLayout();
    }

    public void collapse() {
        collapsed = true;
        requestLayout();
    }

    /**
     * Gets the count of bubbles placed on the final line each time the extras are laid out.
     */
    public interface LineCountListener {
        void onRemainingCountChanged(int count);
    }
}
