/*
 * Declares a Dagger child subcomponent that injects members into a TryAndBuyPackageDialog using
 * the including component's bindings.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent.class})
public abstract class TryAndBuyPackageDialogModule {

    @Subcomponent
    public interface TryAndBuyPackageDialogSubcomponent extends AndroidInjector<TryAndBuyPackageDialog> {
        /**
         * create() seeds the dialog and immediately builds, so each dialog instance gets its own
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TryAndBuyPackageDialog> {
        }
    }
}
