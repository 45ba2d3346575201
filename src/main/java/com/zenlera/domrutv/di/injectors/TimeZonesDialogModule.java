/*
 * Declares a Dagger subcomponent for TimeZonesDialogFragment that the including component can
 * build to inject the dialog's members.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.timezoneselection.TimeZonesDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {TimeZonesDialogModule.TimeZonesDialogSubcomponent.class})
public abstract class TimeZonesDialogModule {

    @Subcomponent
    public interface TimeZonesDialogSubcomponent extends AndroidInjector<TimeZonesDialogFragment> {

        /**
         * The instance given to seedInstance becomes a binding in the child graph before build()
         * returns the injector.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TimeZonesDialogFragment> {
        }
    }
}
