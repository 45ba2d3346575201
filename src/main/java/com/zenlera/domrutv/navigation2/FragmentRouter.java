/*
 * Routes video-player commands into two fixed containers. A KeyedState builds a player fragment
 * through the subclass's createVideoFragment and shows it together with a showcase fragment; a
 * LoadingState removes both; every other command goes to FragmentNavigator. Both fragments are
 * found again by class-name tags, so the tags used when adding must match the ones used when
 * removing. Subclasses supply createVideoFragment and may override resetPlayer, which runs after
 * the show transaction commits.
 */
package com.zenlera.domrutv.navigation2;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.view.state.KeyedState;
import com.zenlera.domrutv.view.state.LoadingState;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;

public abstract class FragmentRouter extends BaseFragmentRouter {

    protected final FragmentActivity activity;
    protected final FragmentManager fragmentManager;

    public FragmentRouter(FragmentActivity activity) {
        // The container is fixed to the player container; this is the id createFragment checks and
        // the player fragment replaces.
        super(activity, R.id.video_player_container);
        this.activity = activity;
        // Always the activity's own support manager; both command branches use it.
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    protected Intent createIntent(String screenKey, Object data) {
        return null;
    }

    @Override
    protected Fragment createFragment(RouteRequest route) {
        // A zero container id yields null, which applyCommand passes to errorWhileCreatingScreen.
        if (getContainerId() != 0) {
            return createVideoFragment(route.getScreenKey(), route.getData());
        } else {
            return null;
        }
    }

    @Override
    protected void applyCommand(ru.terrakok.cicerone.commands.Command command) {
        if (command instanceof KeyedState) {
            KeyedState keyedState = (KeyedState) command;
            // The KeyedState key becomes the screen key and its value the data; VideoPlayerRouter
            // sends the VIDEO_PLAYER name and a Bundle.
            final RouteRequest routeRequest = new RouteRequest(keyedState.getKey(), keyedState.getValue());
            final Fragment videoFragment = createFragment(routeRequest);
            final String playerShowcaseTag = VideoPlayerShowcaseFragment.class.getName();
            if (videoFragment == null) {
                // BaseFragmentRouter ignores this, so unless a subclass overrides it, a null
                // fragment leaves the screen unchanged.
                errorWhileCreatingScreen(routeRequest);
            } else {
                // Reuses a showcase fragment already registered under the tag instead of creating
                // a second one.
                Fragment videoPlayerShowcaseFragment = fragmentManager.findFragmentByTag(playerShowcaseTag);
                if (videoPlayerShowcaseFragment == null) {
                    videoPlayerShowcaseFragment = VideoPlayerShowcaseFragment.newInstance();
                }

                // Both fragments go in one transaction under class-name tags, which LoadingState
                // looks up later; a player already shown is replaced. resetPlayer runs after the
                // commit.
                fragmentManager.beginTransaction().
                        replace(getContainerId(), videoFragment, VideoPlayerFragment.class.getName()).
                        replace(R.id.showcases_container, videoPlayerShowcaseFragment, playerShowcaseTag).
                        runOnCommit(this::resetPlayer).
                        commit();
            }
        } else if (command instanceof LoadingState) {
            // One transaction removes both fragments, each only if found; with neither present it
            // commits an empty transaction.
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            final Fragment fragmentToDetach = fragmentManager.findFragmentByTag(VideoPlayerShowcaseFragment.class.getName());
            if (fragmentToDetach != null) {
                fragmentTransaction.remove(fragmentToDetach);
            }
            final Fragment fragmentToRemove = fragmentManager.findFragmentByTag(VideoPlayerFragment.class.getName());
            if (fragmentToRemove != null) {
                fragmentTransaction.remove(fragmentToRemove);
            }
            fragmentTransaction.commit();
        } else {
            super.applyCommand(command);
        }
    }


    /**
     * Default does nothing; runs only after a show transaction commits.
     */
    public void resetPlayer() {

    }

    /**
     * Receives the KeyedState key and value unchanged.
     */
    public abstract Fragment createVideoFragment(String screenKey, Object data);

}
