/*
 * Declares one no-argument callback, onReady, for an implementer to handle.
 */
package com.zenlera.domrutv.ui.navigationbar.listeners;

public interface ReadyListener {
    void onReady();
}
