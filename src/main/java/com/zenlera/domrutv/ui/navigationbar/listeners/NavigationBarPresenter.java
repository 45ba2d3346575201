package com.zenlera.domrutv.ui.navigationbar.listeners;

/**
 * Lifecycle hooks start, stop and destroy, plus explicit bar show and hide. The TV bar's clicks,
 * the tab events and the guide's parent moves do nothing unless a screen overrides them, since
 * each screen handles only some of them.
 */
public interface NavigationBarPresenter {
    void onStart();

    void onStop();

    void onDestroy();

    default void showBar() {
    }

    default void hideBar() {
    }

    default void onSearchClicked() {
    }

    default void onChannelsClicked() {
    }

    default void onTodayClicked() {
    }

    default void onGuideClicked() {
    }

    default void onTvClicked() {
    }

    default void onTabSelected() {
    }

    default void onTabUnselected() {
    }

    default void onTabReselected() {
    }

    default void onParentPrev() {
    }

    default void onParentNext() {
    }

    default void onParentReset() {
    }
}
