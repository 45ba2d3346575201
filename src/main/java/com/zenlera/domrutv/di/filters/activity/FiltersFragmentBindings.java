/*
 * Groups FiltersFragment injection types; the nested subcomponent adds nothing beyond the inject
 * method it inherits from AndroidInjector.
 */
package com.zenlera.domrutv.di.filters.activity;

import com.zenlera.domrutv.ui.fragments.filters.FiltersFragment;

import dagger.android.AndroidInjector;

public abstract class FiltersFragmentBindings {
    // Injector for FiltersFragment together with its builder
    public interface FiltersFragmentSubcomponent extends AndroidInjector<FiltersFragment> {
        abstract class Builder extends AndroidInjector.Builder<FiltersFragment> {}
    }
}
