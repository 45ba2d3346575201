/*
 * Declares an AndroidInjector type for LoginActivity, with a nested builder that extends
 * AndroidInjector.Builder for it.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.features.login.LoginActivity;

import dagger.android.AndroidInjector;

public abstract class LoginActivityModule {
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
        }
    }
}
