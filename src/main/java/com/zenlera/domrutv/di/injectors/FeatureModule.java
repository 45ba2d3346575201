/*
 * Declares a Dagger subcomponent that injects members into ShowcaseCatalogFragment, attached to
 * any component that includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FeatureModule.FeatureSubcomponent.class)
public abstract class FeatureModule {

    //
    // Subcomponent
    //

    @Subcomponent
    public interface FeatureSubcomponent extends AndroidInjector<ShowcaseCatalogFragment> {
        /**
         * Its create() calls seedInstance with the fragment and then build(), adding no other
         * inputs to the child graph.
         */
        @Subcomponent.Builder
        abstract class FeatureSubcomponentBuilder extends AndroidInjector.Builder<ShowcaseCatalogFragment> {
        }
    }
}
