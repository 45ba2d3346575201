/*
 * Declares a Dagger subcomponent that injects members into a VideotekaFragment, attached as a
 * child of any component that includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.videoteka.VideotekaFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@SuppressWarnings({"unused"})
@Module(subcomponents = {VideotekaFragmentModule.VideotekaFragmentSubcomponent.class})
public abstract class VideotekaFragmentModule {

    // Declares no modules, so all injected dependencies come from bindings visible in the parent
    // component.
    @Subcomponent
    public interface VideotekaFragmentSubcomponent extends AndroidInjector<VideotekaFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideotekaFragment> {
        }
    }
}
