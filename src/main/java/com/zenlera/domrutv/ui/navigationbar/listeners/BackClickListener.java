/*
 * Declares one no-argument callback, onBackClicked, for an implementer to handle.
 */
package com.zenlera.domrutv.ui.navigationbar.listeners;

public interface BackClickListener {
    void onBackClicked();
}
