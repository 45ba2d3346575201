/*
 * Declares a subcomponent that injects PasswordRecoveryFirstStepFragment, with an abstract
 * AndroidInjector.Builder as its Subcomponent.Builder. The module itself contributes no bindings.
 */
package com.zenlera.domrutv.di.passwordrecovery;

import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class FirstStepFragmentModule {

    @Subcomponent
    public interface Builder extends AndroidInjector<PasswordRecoveryFirstStepFragment> {
        @Subcomponent.Builder
        abstract class BaseBuilder extends AndroidInjector.Builder<PasswordRecoveryFirstStepFragment> {
        }
    }
}
