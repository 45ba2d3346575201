/*
 * Feeds every intercepted touch event of a RecyclerView to a GestureDetector whose fling handler
 * sorts a fling into one of four swipe directions and calls the matching onSwipe hook. The hook's
 * result becomes the intercept result, so a subclass that returns true takes the gesture from the
 * RecyclerView. The base hooks all return false.
 */
package com.zenlera.domrutv.ui.components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

@SuppressWarnings("WeakerAccess")
public class EpgTouchListener implements RecyclerView.OnItemTouchListener {
	private final GestureDetector gestureDetector;

	public EpgTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new FlingListener());
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	public boolean onSwipeUp() {
		return false;
	}

	public boolean onSwipeDown() {
		return false;
	}

	public boolean onSwipeRight() {
		return false;
	}

	public boolean onSwipeLeft() {
		return false;
	}

	private final class FlingListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean result = false;
			try {
				float dif = e2.getY() - e1.getY();
				float difx = e2.getX() - e1.getX();
				// The larger displacement picks the axis, and ties go to the vertical branch. A
				// swipe needs more than 100 px of travel and more than 100 px per second: dx 150,
				// dy 40 and vx 500 call onSwipeRight.
				if (Math.abs(difx) > Math.abs(dif)) {
					if (Math.abs(difx) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
						if (difx > 0) {
							result = onSwipeRight();
						}else {
							result = onSwipeLeft();
						}
					}
				}else {
					if (Math.abs(dif) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
						// Screen y grows downward, so a positive dif is a downward swipe.
						if (dif > 0) {
							result = onSwipeDown();
						}else {
							result = onSwipeUp();
						}
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			return result;
		}
	}

	private final static int SWIPE_THRESHOLD = 100;
	private final static int SWIPE_VELOCITY_THRESHOLD = 100;

}
