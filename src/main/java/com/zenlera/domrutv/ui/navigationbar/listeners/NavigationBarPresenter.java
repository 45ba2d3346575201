package com.zenlera.domrutv.ui.navigationbar.listeners;

/**
 * Clicks of the TV bar: guide, TV, search, channel list and today. A screen nested in another
 * NavigationBarPresenter passes the first three up to its parent; the last two do nothing unless a
 * screen overrides them, since the bar shows their buttons only for some screens.
 */
public interface NavigationBarPresenter {
    void onTabSelected();

    void onTabUnselected();

    void onTabReselected();

    default void onPageHidden() {
    }

    default void onScreenShown() {
    }
}
