package com.zenlera.domrutv.ui.components;

/**
 * Interface to define scroll listener
 */
public interface IScrollListener {
    /**
     * Receives the new x and y scroll positions together with the previous ones.
     */
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
