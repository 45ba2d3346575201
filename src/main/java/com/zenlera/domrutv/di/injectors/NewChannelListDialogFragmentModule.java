/*
 * Declares an AndroidInjector Factory for NewChannelListDialogFragment with a nested abstract
 * Builder; neither adds members beyond the dagger.android base types.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;

import dagger.android.AndroidInjector;

public abstract class NewChannelListDialogFragmentModule {
    public interface Factory extends AndroidInjector<NewChannelListDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<NewChannelListDialogFragment> {

        }
    }
}
