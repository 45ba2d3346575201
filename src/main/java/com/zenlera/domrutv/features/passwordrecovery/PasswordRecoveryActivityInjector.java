/*
 * Writes the given presenter into the activity's presenter field, replacing whatever was there
 * before.
 */
package com.zenlera.domrutv.features.passwordrecovery;

public final class PasswordRecoveryActivityInjector {

  public static void setPresenter(
      final PasswordRecoveryActivity activity, final PasswordRecoveryPresenter presenter) {
    activity.presenter = presenter;
  }
}
