/*
 * Declares an AndroidInjector type for PasswordRecoveryActivity, with a nested builder that
 * extends AndroidInjector.Builder for that same activity.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivity;

import dagger.android.AndroidInjector;

public abstract class PasswordRecoveryActivityModule {
    public interface PasswordRecoveryActivitySubcomponent extends AndroidInjector<PasswordRecoveryActivity> {
        abstract class Builder extends AndroidInjector.Builder<PasswordRecoveryActivity> {
        }
    }
}
