/*
 * Contract for the main host screen: toolbar mode with optional animated switching, the floating
 * action button, the navigation bar and whether it is visible.
 */
package com.zenlera.domrutv.ui.main;

import android.support.design.widget.FloatingActionButton;

import com.zenlera.domrutv.ui.navigationbar.NavigationBarView;

public interface MainHostView
{
    ToolbarMode getMode();
    FloatingActionButton getFloatingActionButton();
    void setMode( ToolbarMode mode );
    void setModeAnimated( ToolbarMode mode, boolean animated );
    NavigationBarView getNavigationBar();
    boolean isNavigationVisible();
}
