/*
 * Declares one no-argument callback, onCloseClicked, for an implementer to handle.
 */
package com.zenlera.domrutv.ui.navigationbar.listeners;

public interface CloseClickListener {
    void onCloseClicked();
}
