package com.zenlera.domrutv.features.passwordrecovery;

/**
 * Each call to a() returns a new PasswordRecoverySecondStepViewState.
 */
public class PasswordRecoverySecondStepViewStateProvider extends com.b.a.m {
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new PasswordRecoverySecondStepViewState();
    }
}
