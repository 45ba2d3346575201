package com.zenlera.domrutv.ui.navigationbar.listeners;

/**
 * Lifecycle hooks start, stop and destroy, plus explicit bar show and hide.
 */
public interface NavigationBarPresenter {
    void onStart();

    void onStop();

    void onDestroy();

    void showBar();

    void hideBar();
}
