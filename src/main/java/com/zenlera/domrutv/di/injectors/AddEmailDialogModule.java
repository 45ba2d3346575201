/*
 * Declares a Dagger subcomponent that injects members into an AddEmailDialog and attaches it as a
 * child of any component that includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {AddEmailDialogModule.AddEmailDialogSubcomponent.class})
public abstract class AddEmailDialogModule {

    @Subcomponent
    public interface AddEmailDialogSubcomponent extends AndroidInjector<AddEmailDialog> {
        /**
         * The inherited create() seeds the dialog and then calls build(), so each call yields a
         * fresh injector.
         */
        @Subcomponent.Builder
        abstract class AddEmailFragmentBuilder extends AndroidInjector.Builder<AddEmailDialog> {

        }
    }
}
