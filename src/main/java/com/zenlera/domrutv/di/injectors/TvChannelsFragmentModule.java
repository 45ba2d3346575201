/*
 * Registers a Dagger subcomponent that injects a TvChannelsFragment's members, created as a child
 * of any component that includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@SuppressWarnings({"unused"})
@Module(subcomponents = {TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.class})
public abstract class TvChannelsFragmentModule {

    @Subcomponent
    public interface TvChannelsFragmentSubcomponent extends AndroidInjector<TvChannelsFragment> {
        /**
         * The seeded fragment is the object whose fields build()'s injector fills; no other inputs
         * are added.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TvChannelsFragment> {
        }
    }
}
