/*
 * Declares a Dagger subcomponent that performs member injection on SubscriptionFragment under
 * whatever component includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SubscriptionFragmentModule.SubscriptionFragmentSubcomponent.class})
public abstract class SubscriptionFragmentModule {

    @Subcomponent
    public interface SubscriptionFragmentSubcomponent extends AndroidInjector<SubscriptionFragment> {
        /**
         * The seeded fragment is bound inside the child graph, and build() returns the injector
         * that fills its fields.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SubscriptionFragment> {
        }
    }
}
