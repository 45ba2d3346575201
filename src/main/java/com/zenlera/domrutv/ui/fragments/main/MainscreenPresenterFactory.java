package com.zenlera.domrutv.ui.fragments.main;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;
import com.zenlera.domrutv.ui.fragments.showcase.FragmentViewState;

/**
 * Supplies a FragmentViewState as the view state for this presenter.
 */
public class MainscreenPresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new FragmentViewState();
    }
}
