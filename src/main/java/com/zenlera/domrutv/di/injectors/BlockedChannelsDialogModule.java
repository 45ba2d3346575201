/*
 * Makes a Dagger subcomponent for BlockedChannelsDialog available as a child of any component that
 * includes this module, for member injection.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels.BlockedChannelsDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.class)
public abstract class BlockedChannelsDialogModule {

    @Subcomponent
    public interface BlockedChannelsDialogSubcomponent extends AndroidInjector<BlockedChannelsDialog> {
        /**
         * Builder with no extra setters; create(instance) seeds the dialog, then builds, and
         * nothing beyond the dialog itself is added to the child graph.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BlockedChannelsDialog> {
        }
    }
}
