/*
 * Snaps a horizontally scrolling list so that one child lands at a fixed spot near the start edge.
 * findSnapView picks the child whose center is nearest the list's center, and
 * calculateDistanceToFinalSnap turns that child into a horizontal scroll distance with
 * distanceToCenter. On a fling, findTargetSnapPosition moves one item from the first visible
 * position, in the direction of the velocity. The spacing passed to the constructor is the gap the
 * snapped child is left with.
 */
package com.zenlera.domrutv.ui.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public class CenterSnapHelper extends SnapHelper {

    /**
     * Pixel gap subtracted from the snapped child's offset in distanceToCenter; the start padding
     * is added to it when padding clips.
     */
    private final int spacing;

    public CenterSnapHelper(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager,
                                              View targetView) {
        // Index 1 (vertical distance) is never set and stays 0, so a snap only ever scrolls
        // horizontally.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView);
        } else {
            out[0] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findCenterView(layoutManager);
    }

    /**
     * Returns null when there are no children. Ties keep the earlier child, because only a
     * strictly smaller distance replaces the current best.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int closestDistance = Integer.MAX_VALUE;
        final int center;
        if (layoutManager.getClipToPadding()) {
            center = layoutManager.getPaddingStart() + layoutManager.getWidth() / 2;
        } else {
            center = layoutManager.getWidth() / 2;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            // Example: decorated left 300 and width 200 give a child center of 400; with a
            // reference center of 540 the distance is 140.
            int childCenter = layoutManager.getDecoratedLeft(child)
                    + layoutManager.getDecoratedMeasuredWidth(child) / 2;
            int distance = Math.abs(childCenter - center);

            if (distance < closestDistance) {
                closestDistance = distance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // The manager must be a LinearLayoutManager, or this cast throws ClassCastException.
        int out = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

        if (layoutManager.canScrollHorizontally()) {
            if (velocityX > 0) {
                out += 1;
            } else {
                // A zero velocity also lands here, so a fling with no speed steps back one item.
                // If neither axis can scroll, the first visible position is returned unchanged.
                out -= 1;
            }
        } else if (layoutManager.canScrollVertically()) {
            if (velocityY > 0) {
                out += 1;
            } else {
                out -= 1;
            }
        }
        return out;
    }

    private int distanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView) {
        final int childWidth = layoutManager.getDecoratedMeasuredWidth(targetView);
        final int childLeft = layoutManager.getDecoratedLeft(targetView);
        // The decorated width must be nonzero, or this modulo throws ArithmeticException.
        final int childOffset = childLeft % childWidth;
        final int itemWidth;
        if (layoutManager.getClipToPadding()) {
            itemWidth = spacing + layoutManager.getPaddingStart();
        } else {
            itemWidth = spacing;
        }
        // Example: width 200, left 450 and spacing 20 with no clipping give 450 % 200 = 50, so the
        // result is 50 - 20 = 30 px.
        return childOffset - itemWidth;
    }
}
