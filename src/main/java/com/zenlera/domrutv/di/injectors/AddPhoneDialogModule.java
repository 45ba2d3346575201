/*
 * Sets up a Dagger child subcomponent whose only job is member injection into an AddPhoneDialog,
 * using bindings from the enclosing component.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {AddPhoneDialogModule.AddPhoneDialogSubcomponent.class})
public abstract class AddPhoneDialogModule {

    @Subcomponent
    public interface AddPhoneDialogSubcomponent extends AndroidInjector<AddPhoneDialog> {
        /**
         * The dialog passed to seedInstance becomes available as a binding inside this
         * subcomponent before build() runs.
         */
        @Subcomponent.Builder
        abstract class AddPhoneFragmentBuilder extends AndroidInjector.Builder<AddPhoneDialog> {

        }
    }
}
