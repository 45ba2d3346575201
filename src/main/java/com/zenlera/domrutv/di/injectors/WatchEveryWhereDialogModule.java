/*
 * Makes a Dagger subcomponent available as a child of the including component, to inject the
 * members of a WatchEveryWhereDialogFragment.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.class})
public abstract class WatchEveryWhereDialogModule {

    @Subcomponent
    public interface WatchEveryWhereDialogSubcomponent extends AndroidInjector<WatchEveryWhereDialogFragment> {

        /**
         * Its create() seeds the dialog fragment and builds at once, giving a fresh injector for
         * each instance.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WatchEveryWhereDialogFragment> {
        }
    }
}
