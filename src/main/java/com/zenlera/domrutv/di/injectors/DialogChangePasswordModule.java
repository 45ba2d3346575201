/*
 * Declares a Dagger subcomponent that handles member injection for DialogChangePassword, as a
 * child of the component that includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.changepassword.DialogChangePassword;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {DialogChangePasswordModule.DialogChangePasswordSubcomponent.class})
public abstract class DialogChangePasswordModule {

    // Injected fields can only draw on bindings visible from the parent, since this subcomponent
    // names no modules.
    @Subcomponent
    public interface DialogChangePasswordSubcomponent extends AndroidInjector<DialogChangePassword> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DialogChangePassword> {
        }
    }
}
