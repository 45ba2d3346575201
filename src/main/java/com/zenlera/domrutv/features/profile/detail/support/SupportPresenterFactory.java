package com.zenlera.domrutv.features.profile.detail.support;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class SupportPresenterFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Every call returns a new broadcaster; none is reused.
        return new SupportViewBroadcaster();
    }

}
