package com.zenlera.domrutv.ui.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

/**
 * Moves the content with the top bar: an opaque bar keeps the content below the bar's bottom edge,
 * a transparent bar lets the content start under it. The bottom padding for the tab bar shrinks in
 * step as the top bar scrolls away.
 */
public class ContentBehavior extends CoordinatorLayout.Behavior<View> {
    private final boolean transparent;
    private final int toolbarHeight;
    private final int tabbarOffset;

    public ContentBehavior(boolean transparent, int toolbarHeight, int tabbarOffset) {
        this.transparent = transparent;
        this.toolbarHeight = toolbarHeight;
        this.tabbarOffset = tabbarOffset;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        child.setTranslationY(transparent ? 0 : dependency.getBottom());
        float hidden = toolbarHeight == 0 ? 0 : Math.min(1f, -dependency.getTop() / (float) toolbarHeight);
        child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(),
                Math.round(tabbarOffset * (1 - hidden)));
        return true;
    }
}
