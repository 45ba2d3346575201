package com.zenlera.domrutv.ui.fragments;

/**
 * A screen that can be refreshed, reloaded after an error, cleared and moved back to the current
 * time by its host.
 */
public interface ReloadableFragment {
    void refresh();

    void updateDisplayMetrics();

    void clearEpg();

    void onRetryRequested();

    void onNowRequested();
}
