/*
 * Makes a vertical list that claims only drags that are more vertical than horizontal, leaving the
 * rest to its children. A new touch during a fling stops the fling but still lets the touched
 * child receive the press.
 */
package com.zenlera.domrutv.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public VerticalRecyclerView(Context context) {
        super(context);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float thisX = ev.getX();
        float thisY = ev.getY();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = thisX;
                this.downY = thisY;
                // The fling is stopped. The event still goes to the superclass so it records the
                // touch start for later moves, and returning false lets the child under the finger
                // get the down.
                if (getScrollState() == SCROLL_STATE_SETTLING) {
                    stopScroll();
                    super.onInterceptTouchEvent(ev);
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float differenceX = Math.abs(thisX - downX);
                // Both distances are measured from the down point, not the previous move. Example:
                // 30 px sideways and 10 px down is not intercepted.
                float differenceY = Math.abs(thisY - downY);

                // Mostly horizontal gestures are left to the children
                if (differenceX > differenceY) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
