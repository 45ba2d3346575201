package com.zenlera.domrutv.player.playerfragment.listener;

import android.view.View;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;

import java.util.List;

/**
 * Player screen events; the video mode is passed as a plain int, not as a PlaybackKind.
 */
public interface VideoPlayerListener {

    void onStart();

    void onClose();

    void onModeChanged(int videoMode);

    void onContentLoaded(ContentBase content, List<Showcase2> showcaseItems);

    void onLinkClicked(Showcase2 showcaseItem, ContentBase content, View anchorView);

    void onLinksLoaded(List<Showcase2> links);
}
