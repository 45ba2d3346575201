/*
 * Declares an AndroidInjector Factory for FavouriteFragment with a nested abstract Builder;
 * neither adds members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment;

import dagger.android.AndroidInjector;

public abstract class FavouriteFragmentModule {
    public interface Factory extends AndroidInjector<FavouriteFragment> {
        abstract class Builder extends AndroidInjector.Builder<FavouriteFragment> {

        }
    }
}
