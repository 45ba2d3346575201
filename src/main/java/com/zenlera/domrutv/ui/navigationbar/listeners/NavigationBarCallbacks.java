package com.zenlera.domrutv.ui.navigationbar.listeners;

/**
 * Four action callbacks of the player bar: back, channels, search and share.
 */
public interface NavigationBarCallbacks {
    void onBackClicked();

    void onChannelsClicked();

    void onSearchClicked();

    void onShareClicked();
}
