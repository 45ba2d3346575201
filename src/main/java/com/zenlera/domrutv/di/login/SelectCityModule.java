/*
 * Declares a Dagger subcomponent that injects members into a SelectCityDialogFragment, as a child
 * of any component that includes this module.
 */
package com.zenlera.domrutv.di.login;

import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SelectCityModule.SelectCitySubcomponent.class})
public abstract class SelectCityModule {

    @Subcomponent
    public interface SelectCitySubcomponent extends AndroidInjector<SelectCityDialogFragment> {

        /**
         * create() seeds the dialog and then builds, so each fragment instance gets its own
         * injector.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectCityDialogFragment> {
        }
    }
}
