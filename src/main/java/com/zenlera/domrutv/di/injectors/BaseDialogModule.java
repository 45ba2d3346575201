/*
 * Declares a Dagger subcomponent that performs member injection on BaseDialog instances under
 * whichever component includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.BaseDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {BaseDialogModule.BaseDialogSubcomponent.class})
public abstract class BaseDialogModule {

    // Members injection is keyed to BaseDialog, so it fills BaseDialog's and its supertypes'
    // fields, not fields declared only in subclasses.
    @Subcomponent
    public interface BaseDialogSubcomponent extends AndroidInjector<BaseDialog> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BaseDialog> {
        }
    }
}
