/*
 * Declares an AndroidInjector Factory for MainscreenFragment with a nested abstract Builder;
 * neither adds members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;

import dagger.android.AndroidInjector;

public abstract class MainscreenFragmentModule {
    public interface Factory extends AndroidInjector<MainscreenFragment> {
        abstract class Builder extends AndroidInjector.Builder<MainscreenFragment> {

        }
    }
}
