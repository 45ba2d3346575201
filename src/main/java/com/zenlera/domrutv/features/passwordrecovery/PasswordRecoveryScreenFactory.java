package com.zenlera.domrutv.features.passwordrecovery;

/**
 * Returns a new PasswordRecoveryFirstStepViewState on every call.
 */
public class PasswordRecoveryScreenFactory extends com.b.a.m {

  @Override
  public com.b.a.b.a_2<? extends com.b.a.i> a() {
    return new PasswordRecoveryFirstStepViewState();
  }
}
