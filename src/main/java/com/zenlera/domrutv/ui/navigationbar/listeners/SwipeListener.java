/*
 * Declares two no-argument callbacks, one for a left swipe and one for a right.
 */
package com.zenlera.domrutv.ui.navigationbar.listeners;

public interface SwipeListener {
    void onSwipeLeft();

    void onSwipeRight();
}
