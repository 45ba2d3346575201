package com.zenlera.domrutv.features.profile.detail.info;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Returns a new ProfileInfoViewState on every call.
 */
public class ProfileInfoPresenterFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new ProfileInfoViewState();
    }
}
