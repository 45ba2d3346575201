/*
 * Declares an AndroidInjector type for ApplicationsActivity, with a nested builder that extends
 * AndroidInjector.Builder for the same activity.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.ui.ApplicationsActivity;

import dagger.android.AndroidInjector;

public abstract class ApplicationsActivityModule {
    public interface ApplicationsActivitySubcomponent extends AndroidInjector<ApplicationsActivity> {
        abstract class Builder extends AndroidInjector.Builder<ApplicationsActivity> {
        }
    }
}
