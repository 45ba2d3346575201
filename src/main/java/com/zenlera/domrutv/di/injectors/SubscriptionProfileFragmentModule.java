/*
 * Attaches a Dagger subcomponent that injects SubscriptionProfileFragment's members to any
 * component that includes this module, using the parent's bindings.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent.class})
public abstract class SubscriptionProfileFragmentModule {

    @Subcomponent
    public interface SubscriptionProfileFragmentSubcomponent extends AndroidInjector<SubscriptionProfileFragment> {
        /**
         * Builder with no extra setters; create(instance) seeds the fragment and then builds the
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SubscriptionProfileFragment> {
        }
    }
}
