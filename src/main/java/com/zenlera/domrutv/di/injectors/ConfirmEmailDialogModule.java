/*
 * Registers a Dagger subcomponent that injects members into a ConfirmEmailDialog once a parent
 * component that includes this module creates it.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.class})
public abstract class ConfirmEmailDialogModule {

    // With no modules declared here, all injected dependencies must already be bound in the parent
    // component, or compilation of the graph fails.
    @Subcomponent
    public interface ConfirmEmailDialogSubcomponent extends AndroidInjector<ConfirmEmailDialog> {
        @Subcomponent.Builder
        abstract class ConfirmEmailFragmentBuilder extends AndroidInjector.Builder<ConfirmEmailDialog> {

        }
    }
}
