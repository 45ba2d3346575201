/*
 * Declares a Dagger subcomponent for ConfirmPhoneDialog, created as a child of any component that
 * includes this module to inject the dialog's fields.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhoneDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.class})
public abstract class ConfirmPhoneDialogModule {

    @Subcomponent
    public interface ConfirmPhoneDialogSubcomponent extends AndroidInjector<ConfirmPhoneDialog> {
        /**
         * The seeded dialog instance becomes a binding in the child graph, and build() returns the
         * injector that fills its fields.
         */
        @Subcomponent.Builder
        abstract class ConfirmPhoneFragmentBuilder extends AndroidInjector.Builder<ConfirmPhoneDialog> {

        }
    }
}
