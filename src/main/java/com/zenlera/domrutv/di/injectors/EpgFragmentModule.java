/*
 * Registers a Dagger child subcomponent whose injector targets EpgFragmentReloaded, filling that
 * fragment's fields from the parent graph.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {EpgFragmentModule.EpgFragmentSubcomponent.class})
public abstract class EpgFragmentModule {

    @Subcomponent
    public interface EpgFragmentSubcomponent extends AndroidInjector<EpgFragmentReloaded> {
        /**
         * Seeding then building through create() gives a new injector per fragment instance.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EpgFragmentReloaded> {
        }
    }
}
