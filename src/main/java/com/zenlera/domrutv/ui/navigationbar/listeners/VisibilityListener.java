package com.zenlera.domrutv.ui.navigationbar.listeners;

/**
 * Receives paired notices for becoming shown and becoming hidden.
 */
public interface VisibilityListener {
    void onShown();

    void onHidden();
}
