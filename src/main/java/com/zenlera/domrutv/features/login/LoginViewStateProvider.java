package com.zenlera.domrutv.features.login;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Supplies a new LoginViewState on every call to a().
 */
public class LoginViewStateProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new LoginViewState();
    }
}
