package com.zenlera.domrutv.ui.fragments.subscriptions;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;
import com.zenlera.domrutv.ui.fragments.base.ShowcaseViewState;

/**
 * Each call returns a new ShowcaseViewState.
 */
public class SubscriptionPresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new ShowcaseViewState();
    }
}
