/*
 * Registers a Dagger child subcomponent whose injector fills a TelevisionFragment's fields from
 * bindings in the including component.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {TelevisionFragmentModule.TelevisionFragmentSubcomponent.class})
public abstract class TelevisionFragmentModule {

    @Subcomponent
    public interface TelevisionFragmentSubcomponent extends AndroidInjector<TelevisionFragment> {

        /**
         * Seeding then building through create() produces a fresh injector per fragment instance.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TelevisionFragment> {
        }
    }
}
