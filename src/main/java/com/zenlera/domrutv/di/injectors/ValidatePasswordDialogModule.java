/*
 * Declares a Dagger subcomponent that handles member injection for ValidatePasswordDialog beneath
 * the component that includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.class})
public abstract class ValidatePasswordDialogModule {

    // With no modules listed, it can inject only what the parent component already binds.
    @Subcomponent
    public interface ValidatePasswordDialogSubcomponent extends AndroidInjector<ValidatePasswordDialog> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ValidatePasswordDialog> {
        }
    }
}
