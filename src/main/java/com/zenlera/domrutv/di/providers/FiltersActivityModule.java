package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;

import dagger.android.AndroidInjector;

/**
 * Declares an AndroidInjector type for FiltersActivity, with a nested builder that extends
 * AndroidInjector.Builder for that activity.
 */
public abstract class FiltersActivityModule {
    public interface FiltersActivitySubcomponent extends AndroidInjector<FiltersActivity> {
        abstract class Builder extends AndroidInjector.Builder<FiltersActivity> {
        }
    }
}
