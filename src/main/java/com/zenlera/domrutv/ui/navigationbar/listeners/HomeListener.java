/*
 * Declares one no-argument callback, onHome, for an implementer to handle.
 */
package com.zenlera.domrutv.ui.navigationbar.listeners;

public interface HomeListener {
    void onHome();
}
