/*
 * Declares two no-argument callbacks, one for a panel being shown and one for it being hidden.
 */
package com.zenlera.domrutv.ui.navigationbar.listeners;

public interface PanelStateListener {
    void onPanelShown();

    void onPanelHidden();
}
