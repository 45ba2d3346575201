package com.zenlera.domrutv.ui.navigationbar.listeners;

/**
 * Receives the filter and search clicks of the subscriptions bar.
 */
public interface VisibilityListener {
    void onFilterClicked();

    void onSearchClicked();
}
