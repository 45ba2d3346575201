/*
 * Registers a Dagger child subcomponent for ShowcaseDetailsFragment, so the including component
 * can build an injector that fills that fragment's fields.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.class})
public abstract class ShowcaseDetailsFragmentModule {

    // Declares no modules, so every dependency it injects must already be bound in the parent
    // component.
    @Subcomponent
    public interface ShowcaseDetailsFragmentSubcomponent extends AndroidInjector<ShowcaseDetailsFragment> {
        @Subcomponent.Builder
        abstract class ShowcaseDetailsFragmentBuilder extends AndroidInjector.Builder<ShowcaseDetailsFragment> {

        }
    }
}
