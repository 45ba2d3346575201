/*
 * Attaches a Dagger subcomponent that injects a DevManFragment's members to whichever component
 * includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.devicemanagement.DevManFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {DevManFragmentModule.DevManFragmentSubcomponent.class})
public abstract class DevManFragmentModule {

    @Subcomponent
    public interface DevManFragmentSubcomponent extends AndroidInjector<DevManFragment> {
        /**
         * create() seeds the fragment and builds immediately; the builder adds no other inputs.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DevManFragment> {

        }
    }
}
