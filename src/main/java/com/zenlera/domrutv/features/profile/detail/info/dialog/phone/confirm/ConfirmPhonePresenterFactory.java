package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class ConfirmPhonePresenterFactory extends m {
    public ConfirmPhonePresenterFactory() {
    }

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Each call returns a new ConfirmPhoneViewState.
        return new ConfirmPhoneViewState();
    }
}
