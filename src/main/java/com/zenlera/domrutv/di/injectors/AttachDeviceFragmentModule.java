/*
 * Registers a Dagger subcomponent for AttachDeviceFragment, so a parent component that includes
 * this module can build an injector for that fragment.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.class})
public abstract class AttachDeviceFragmentModule {

    // Lists no modules of its own, so every field it injects must be satisfiable from the parent
    // graph.
    @Subcomponent
    public interface AttachDeviceFragmentSubcomponent extends AndroidInjector<AttachDeviceFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AttachDeviceFragment> {
        }
    }
}
