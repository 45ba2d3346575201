package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Creates a new AddEmailViewState on each call to a().
 */
public class AddEmailPresenterFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new AddEmailViewState();
    }
}
