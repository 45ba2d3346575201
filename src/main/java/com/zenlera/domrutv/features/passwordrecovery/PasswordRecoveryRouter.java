package com.zenlera.domrutv.features.passwordrecovery;

/**
 * Implemented by the activity that hosts the recovery steps and opens each step on the view calls.
 */
public interface PasswordRecoveryRouter extends PasswordRecoveryView {
}
