/*
 * Declares a subcomponent that injects PasswordRecoverySecondStepFragment, with an abstract
 * AndroidInjector.Builder as its Subcomponent.Builder. The module adds no bindings of its own.
 */
package com.zenlera.domrutv.di.passwordrecovery;

import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class SecondStepFragmentModule {

    @Subcomponent
    public interface Builder extends AndroidInjector<PasswordRecoverySecondStepFragment> {
        @Subcomponent.Builder
        abstract class BaseBuilder extends AndroidInjector.Builder<PasswordRecoverySecondStepFragment> {
        }
    }
}
