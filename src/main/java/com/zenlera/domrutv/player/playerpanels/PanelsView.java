/*
 * Lists the calls PanelsPresenter makes to update the player panels: showcase and channel pages,
 * neighbour titles, titles, volume, track lists and selection, errors, play state, scale type,
 * preview and picture-in-picture mode, and control and progress visibility.
 */
package com.zenlera.domrutv.player.playerpanels;

import com.arellomobile.mvp.MvpView;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.events.rs.type.VolumeChangeType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.drm.Track;
import com.zenlera.domrutv.features.preview.PreviewInfo;

import java.util.List;

public interface PanelsView extends MvpView {

    void setShowcase(List<Showcase2> showcase);

    /**
     * channelNumber is 0 when a placeholder follows a failed load.
     */
    void showChannel(Showcase2 page, long channelNumber);

    /**
     * Any title may be empty when there is no list or no match.
     */
    void showNeighbourChannels(String currentChannel, String previousChannel, String nextChannel);

    void setCurrentChannel(long channelNumber);

    void showChannels(List<NavigationLink> channels, String currentChannelId);

    void setTitle(String title);

    void setChannelName(String channelName);

    void setVolumeType(VolumeChangeType type);

    void setVolume(int newVolume);

    void showTrackList(List<Track> tracks);

    /**
     * selectedTrack is an index into tracks; it is 0 when no quality is remembered.
     */
    void showTrackSelection(List<Track> tracks, int selectedTrack);

    void setSelectedTrack(Track track);

    /**
     * message is a string resource id, such as R.string.error.
     */
    void showError(int message);

    void setPlayState(boolean playing);

    /**
     * The presenter only passes 0 or 1.
     */
    void setScaleType(int scaleType);

    void setPreviewEnabled(boolean enabled);

    void setPictureInPictureMode(boolean enabled);

    void showPreview(PreviewInfo previewInfo);

    /**
     * Receives true from the presenter's animated update and false from the instant one;
     * setProgressVisible follows the same rule.
     */
    void setControlsVisible(boolean animated);

    void setProgressVisible(boolean animated);
}
