package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * a() returns a new SeasonsViewBroadcaster on every call.
 */
public class SeasonsShowcasePresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SeasonsViewBroadcaster();
    }

}
