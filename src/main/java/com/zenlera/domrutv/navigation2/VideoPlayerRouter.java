/*
 * Router for the video player. Each open method builds a Bundle with one of VideoPlayerFragment's
 * static argument builders and sends it as a KeyedState under the VIDEO_PLAYER key; FragmentRouter
 * shows that as a player fragment plus a showcase fragment. closeVideoPlayer sends a LoadingState,
 * which FragmentRouter answers by removing both fragments. Callers pick an overload by argument
 * types, and all of them reach the same screen key.
 */
package com.zenlera.domrutv.navigation2;

import android.os.Bundle;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.view.state.KeyedState;
import com.zenlera.domrutv.view.state.LoadingState;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.ui.main.Screen;

import java.util.ArrayList;

public class VideoPlayerRouter extends ru.terrakok.cicerone.BaseRouter {

    public void openVideoPlayer(final Bundle args) {
        // The prebuilt bundle is passed on unchanged.
        executeCommands(new KeyedState(Screen.VIDEO_PLAYER.name(), args));
    }

    public void openVideoPlayer(final ContentBase movie,
                                final String streamUrl,
                                final ArrayList<Showcase2> showcases) {
        final Bundle args = VideoPlayerFragment.assetArgs(movie, streamUrl, showcases);
        executeCommands(new KeyedState(Screen.VIDEO_PLAYER.name(), args));
    }

    public void openVideoPlayer(final Content content,
                                final Broadcast broadcast,
                                final String streamUrl,
                                final ArrayList<Showcase2> showcases) {
        // This overload also takes the Broadcast and uses the catchupArgs builder.
        final Bundle args = VideoPlayerFragment.catchupArgs(content, broadcast, streamUrl, showcases);
        executeCommands(new KeyedState(Screen.VIDEO_PLAYER.name(), args));
    }

    public void openEpisodePlayer(final Episode episode,
                                final String streamUrl,
                                final ArrayList<Showcase2> showcases) {
        final Bundle args = VideoPlayerFragment.episodeArgs(episode, streamUrl, showcases);
        executeCommands(new KeyedState(Screen.VIDEO_PLAYER.name(), args));
    }

    public void openVideoPlayer(final MediaItem mediaItem,
                                final String streamUrl,
                                final ArrayList<Showcase2> showcases) {
        // newInstance is used here as a bundle builder; its result goes straight into the
        // KeyedState.
        final Bundle args = VideoPlayerFragment.newInstance(mediaItem, streamUrl, showcases);
        executeCommands(new KeyedState(Screen.VIDEO_PLAYER.name(), args));
    }

    public void closeVideoPlayer() {
        // LoadingState carries no data; FragmentRouter removes the player and showcase fragments
        // by tag.
        executeCommands(new LoadingState());
    }

}
