package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Builds the AgreementInfoViewState that sits between the presenter and the attached views.
 */
public class AgreementInfoViewStateFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new AgreementInfoViewState();
    }
}
