package com.zenlera.domrutv.ui.fragments.commands;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class SubscriptionProfilePresenterFactory extends m {


    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Each call returns a new ShowcaseViewProxy; no instance is reused.
        return new ShowcaseViewProxy();
    }


}
