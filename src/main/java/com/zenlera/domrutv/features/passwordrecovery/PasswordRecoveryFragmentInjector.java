/*
 * Assigns a given presenter straight into the second-step fragment's presenter field.
 */
package com.zenlera.domrutv.features.passwordrecovery;

public final class PasswordRecoveryFragmentInjector {
    public static void injectPresenter(PasswordRecoverySecondStepFragment target, PasswordRecoverySecondStepPresenter presenter) {
        target.presenter = presenter;
    }
}
