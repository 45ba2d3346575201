/*
 * Declares a Dagger child subcomponent that injects the members of a ChannelListDialogFragment,
 * drawing its dependencies from the parent component.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent.class})
public abstract class ChannelListDialogFragmentModule {

    @Subcomponent
    public interface ChannelListDialogFragmentSubcomponent extends AndroidInjector<ChannelListDialogFragment> {
        /**
         * create() on this builder runs seedInstance followed by build(), producing a new
         * subcomponent for every fragment instance it is given.
         */
        @Subcomponent.Builder
        abstract class ChannelListDialogFragmentBuilder extends AndroidInjector.Builder<ChannelListDialogFragment> {

        }
    }
}
