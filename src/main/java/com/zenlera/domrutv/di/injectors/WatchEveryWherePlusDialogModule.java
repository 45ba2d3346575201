/*
 * Declares a Dagger child subcomponent that performs member injection on
 * WatchEveryWherePlusDialogFragment using the including component's bindings.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent.class})
public abstract class WatchEveryWherePlusDialogModule {

    @Subcomponent
    public interface WatchEveryWherePlusDialogSubcomponent extends AndroidInjector<WatchEveryWherePlusDialogFragment> {
        /**
         * The dialog passed to seedInstance is bound inside the subcomponent, and build() returns
         * the injector that fills its fields.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WatchEveryWherePlusDialogFragment> {
        }
    }
}
