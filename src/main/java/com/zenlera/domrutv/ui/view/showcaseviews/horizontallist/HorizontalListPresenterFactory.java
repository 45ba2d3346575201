package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import com.zenlera.domrutv.ui.fragments.base.ShowcaseViewState;

/**
 * Each call to a() returns a new ShowcaseViewState.
 */
public class HorizontalListPresenterFactory extends com.b.a.m {

    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new ShowcaseViewState();
    }
}
