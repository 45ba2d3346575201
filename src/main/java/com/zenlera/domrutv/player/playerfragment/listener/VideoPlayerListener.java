/*
 * Declares callbacks for a video player host: pausing, dismissal, window format, and passing
 * showcase items, content and an anchor view for player actions.
 */
package com.zenlera.domrutv.player.playerfragment.listener;

import android.view.View;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;

import java.util.List;

public interface VideoPlayerListener {

    void pausePlayer();

    void onPlayerDismissed();

    void setWindowFormat(int videoMode);

    void updateShowcasePlayer(ContentBase content, List<Showcase2> showcaseItems);

    void forwardPlayerAction(Showcase2 showcaseItem, ContentBase content, View anchorView);

    void updateVideoPlayerItems(List<Showcase2> links);
}
