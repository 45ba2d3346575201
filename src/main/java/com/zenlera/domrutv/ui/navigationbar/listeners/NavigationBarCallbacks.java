package com.zenlera.domrutv.ui.navigationbar.listeners;

/**
 * Four action callbacks, told apart only by their ordinal position.
 */
public interface NavigationBarCallbacks {
    void onFirstAction();

    void onSecondAction();

    void onThirdAction();

    void onFourthAction();
}
