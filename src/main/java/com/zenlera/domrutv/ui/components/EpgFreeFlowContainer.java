/*
 * FreeFlowContainer that ignores touch unless enabled, notifies item-scroll listeners after each
 * viewport move, and turns the scroll setters into viewport moves.
 */
package com.zenlera.domrutv.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.comcast.freeflow.core.FreeFlowContainer;

public class EpgFreeFlowContainer extends FreeFlowContainer {

    /**
     * While this is false, dispatchTouchEvent returns false without passing the event on, so
     * neither this view nor its children see it.
     */
    private boolean handleTouchEvents = false;

    public EpgFreeFlowContainer(Context context) {
        super(context);
    }

    public EpgFreeFlowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EpgFreeFlowContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHandleTouchEvents(boolean handleTouchEvents) {
        this.handleTouchEvents = handleTouchEvents;
    }

    @Override
    protected void moveViewport(boolean friction) {
        super.moveViewport(friction);
        invokeOnItemScrollListeners();
    }

    @Override
    public void setScrollX(int scrollX) {
        // Moves only the horizontal axis and keeps the current viewport top; setScrollY does the
        // same for the vertical axis.
        moveViewPort(scrollX, getViewportTop(), false);
    }

    @Override
    public void setScrollY(int scrollY) {
        moveViewPort(getViewportLeft(), scrollY, false);
    }

    public void setViewport(int scrollX, int scrollY) {
        moveViewPort(scrollX, scrollY, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return handleTouchEvents && super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Always reports the event as consumed, whatever the base class returned.
        super.onTouchEvent(motionEvent);
        return true;
    }
}
