/*
 * Declares a Dagger child subcomponent whose injector fills VideoPlayerFragment's fields from
 * bindings in the including component.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@SuppressWarnings({"unused"})
@Module(subcomponents = {VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.class})
public abstract class VideoPlayerFragmentModule {

    @Subcomponent
    public interface VideoPlayerFragmentSubcomponent extends AndroidInjector<VideoPlayerFragment> {

        /**
         * create() calls seedInstance with the fragment, then build(), yielding a new injector
         * every time.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoPlayerFragment> {
        }
    }
}
