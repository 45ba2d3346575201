package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import com.zenlera.domrutv.di.m;

public class PlayerSchedulesShowcaseViewStateProvider extends m {
    /**
     * Returns a new ShowcaseViewStateProxy on every call, so no instance is shared between
     * callers.
     */
    @Override public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new ShowcaseViewStateProxy();
    }
}
