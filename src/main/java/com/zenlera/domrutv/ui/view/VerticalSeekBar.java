/*
 * Turns the stock seek bar into a vertical one by swapping width and height in measurement and
 * size changes, then rotating the canvas when drawing. Touches are handled here directly: a
 * vertical position maps to progress, with the top as the maximum. The stored change listener is
 * called for touch start and stop.
 */
package com.zenlera.domrutv.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {
    /**
     * Kept so onTouchEvent can report touch start and stop; it must be set before any touch
     * arrives, as it is called without a null check.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Width and height are swapped because the bar is drawn rotated
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent is measured with the specs swapped, and the result is swapped back, so the
        // view gets the rotated size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // Rotating by -90 degrees and shifting by the height puts the horizontal drawing inside
        // the vertical bounds.
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A disabled bar reports every touch as unhandled, and its touch handler is never reached.
        return isEnabled() && super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                seekBarListener.onStartTrackingTouch(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: max 100, height 400 and y = 100 give 25, so progress is 75. A y outside
                // the view gives a value outside 0..max, which the seek bar clamps when setting
                // progress.
                int seekBarValue = (int) (getMax() * event.getY() / getHeight());
                setProgress(getMax() - seekBarValue);
                // Re-runs the size-change handling with current sizes so the thumb is placed for
                // the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekBarListener.onStopTrackingTouch(this);
                break;
        }
        // Every event counts as handled, so later moves and the up keep arriving here.
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener);
        seekBarListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the size-change handling so the thumb is placed for progress set from code as
        // well as from touch.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
