/*
 * Makes a Dagger subcomponent for TryAndBuyFilmItemDialog available as a child of any component
 * that includes this module, for member injection.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent.class})
public abstract class TryAndBuyFilmItemDialogModule {

    // Lists no modules, so all injected dependencies must come from the parent component or the
    // graph fails to compile.
    @Subcomponent
    public interface TryAndBuyFilmItemDialogSubcomponent extends AndroidInjector<TryAndBuyFilmItemDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TryAndBuyFilmItemDialog> {
        }
    }
}
