/*
 * Declares an AndroidInjector type for MainActivity, with a nested AndroidInjector.Builder
 * subclass for it.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public abstract class MainActivityModule {
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }
}
