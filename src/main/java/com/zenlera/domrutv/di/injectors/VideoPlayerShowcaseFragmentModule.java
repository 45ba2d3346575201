/*
 * Registers a Dagger subcomponent for VideoPlayerShowcaseFragment, so a component that includes
 * this module can build an injector for that fragment's members.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@SuppressWarnings({"unused"})
@Module(subcomponents = {VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.class})
public abstract class VideoPlayerShowcaseFragmentModule {

    @Subcomponent
    public interface VideoPlayerShowcaseFragmentSubcomponent extends AndroidInjector<VideoPlayerShowcaseFragment> {

        /**
         * The seeded fragment becomes a binding inside the child graph, and the builder takes no
         * other inputs before build().
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoPlayerShowcaseFragment> {
        }
    }
}
