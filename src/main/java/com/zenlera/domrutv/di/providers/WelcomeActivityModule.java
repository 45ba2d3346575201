/*
 * Declares an AndroidInjector type for WelcomeActivity, with a nested builder that extends
 * AndroidInjector.Builder for it.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.features.welcome.WelcomeActivity;

import dagger.android.AndroidInjector;

public abstract class WelcomeActivityModule {

    public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {

        abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {
        }
    }
}
