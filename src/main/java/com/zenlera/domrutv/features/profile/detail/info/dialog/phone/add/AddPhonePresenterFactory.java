package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class AddPhonePresenterFactory extends m {
    public AddPhonePresenterFactory() {
    }

    /**
     * Each call returns a new AddPhoneViewState.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new AddPhoneViewState();
    }
}
