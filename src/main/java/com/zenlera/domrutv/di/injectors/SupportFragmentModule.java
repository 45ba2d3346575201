/*
 * Declares a Dagger subcomponent that injects members into a SupportFragment, as a child of the
 * component that includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.support.SupportFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SupportFragmentModule.SupportFragmentSubcomponent.class)
public abstract class SupportFragmentModule {

    /**
     * Has no modules of its own, so injected fields depend entirely on the parent graph.
     */
    @Subcomponent
    public interface SupportFragmentSubcomponent extends AndroidInjector<SupportFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SupportFragment> {
        }
    }
}
