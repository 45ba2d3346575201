package com.zenlera.domrutv.features.inapp;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Returns a new InAppViewDispatcher on every call.
 */
public class InAppPresenterFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new InAppViewDispatcher();
    }
}
