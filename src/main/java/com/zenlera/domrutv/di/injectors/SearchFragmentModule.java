/*
 * Declares a Dagger subcomponent that injects members into a SearchFragment, attached as a child
 * of any component that includes this module.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.search.SearchFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {SearchFragmentModule.SearchFragmentSubcomponent.class})
public abstract class SearchFragmentModule {

    @Subcomponent
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
        /**
         * create() seeds the fragment, then calls build(), giving a new injector on every call.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchFragment> {
        }
    }
}
