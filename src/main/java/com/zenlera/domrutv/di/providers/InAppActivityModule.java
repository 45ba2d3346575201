/*
 * Declares an AndroidInjector type for InAppActivity, with a nested builder that extends
 * AndroidInjector.Builder for it.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.features.inapp.InAppActivity;

import dagger.android.AndroidInjector;

public abstract class InAppActivityModule {
    public interface InAppActivitySubcomponent extends AndroidInjector<InAppActivity> {
        abstract class Builder extends AndroidInjector.Builder<InAppActivity> {
        }
    }
}
