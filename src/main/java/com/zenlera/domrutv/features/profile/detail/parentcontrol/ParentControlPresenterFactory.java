package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Supplies ParentControlViewState as the view state for this presenter.
 */
public class ParentControlPresenterFactory extends m {

    @Override public com.b.a.b.a_2<? extends i> a() {
        return new ParentControlViewState();
    }
}
