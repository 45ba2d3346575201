package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Creates a new ConfirmEmailViewState on each call to a().
 */
public class ConfirmEmailPresenterFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new ConfirmEmailViewState();
    }
}
