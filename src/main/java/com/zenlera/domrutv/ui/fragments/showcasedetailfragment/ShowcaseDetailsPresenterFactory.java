package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class ShowcaseDetailsPresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Supplies ShowcaseDetailFragmentViewProxy as the view state for this presenter.
        return new ShowcaseDetailFragmentViewProxy();
    }
}
