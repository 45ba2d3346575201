/*
 * Declares one no-argument callback, onRefresh, for an implementer to handle.
 */
package com.zenlera.domrutv.ui.navigationbar.listeners;

public interface RefreshListener {
    void onRefresh();
}
