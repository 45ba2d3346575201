/*
 * Declares two no-argument callbacks, onShowClicked and onShowHidden, for an implementer to
 * handle.
 */
package com.zenlera.domrutv.ui.navigationbar.listeners;

public interface ShowClickListener {
    void onShowClicked();

    void onShowHidden();
}
