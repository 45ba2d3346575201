/*
 * Writes the given first-step presenter into the fragment's presenter field, replacing whatever
 * was there before.
 */
package com.zenlera.domrutv.features.passwordrecovery;

public final class FirstStepFragmentInjector {
  public static void setPresenter(
      final PasswordRecoveryFirstStepFragment fragment,
      final PasswordRecoveryFirstStepPresenter presenter) {
    fragment.presenter = presenter;
  }
}
