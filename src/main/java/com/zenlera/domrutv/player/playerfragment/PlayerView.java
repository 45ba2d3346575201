/*
 * Lists the calls a presenter can make on the player screen: starting and stopping playback,
 * setting up controls and progress, showing showcases, schedule details and thumbnails, and
 * logging the player opening. PlayerViewProxy implements it and records each call for replay. The
 * text, loading and page-name calls it also forwards are inherited through BaseView.
 */
package com.zenlera.domrutv.player.playerfragment;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.drm.Track;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.domrutv.features.thumbnails.Thumbnails;
import com.zenlera.domrutv.ui.base.BaseView;
import com.zenlera.domrutv.utils.analytics.ScreenName;

import java.util.List;

public interface PlayerView extends BaseView {

    void setFavoriteState(boolean favorite);

    void setVideoTracks(List<Track> trackList);

    void initControls(PlaybackKind playbackKind, boolean hasNext, boolean hasPrevious, boolean playing);

    /**
     * PlayerViewProxy passes goToLive and goToPosition through unchanged, recording them as url
     * and startPosition.
     */
    void play(ContentBase source,String goToLive,int goToPosition);

    void loadShowcases(ContentBase source,List<Showcase2> showcaseList);

    void openBuyDialog(MediaItem item);

    void stop();

    void setProgramTime(String timeStart, String timeStop);

    void setProgressState(int keyPosition, int maxPosition, int currentPosition);

    void setHasNextButton();

    void setShowcases(List<Showcase2> showcases);

    void setScheduleInfo(Broadcast broadcast);

    void logPlayerOpen(String contentID, ScreenName name);

    void onPreviewsLoaded(Thumbnails data);

    void setOffset(int offset);

    void onSeekCompleted();

    void showTrobber();

    void hideTrobber();

    void setWatchEverywhereEnabled(boolean enabled);

    void hideBitrateButton();
}
