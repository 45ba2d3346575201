package com.zenlera.domrutv.player.playerfragment.listener;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.domrutv.player.StreamInfo;

import java.util.List;

/**
 * Actions that PlayerListener asks the player screen to perform.
 */
public interface PlayerContract {

    void setPosition(int position);

    void openContent(long id);

    void notifyFavorite(long id, ContentType type, boolean favorite);

    /**
     * time is in seconds: PlayerListener passes the broadcast start or end millis divided by 1000.
     */
    void openTv(long time, boolean fromStart, long channelId);

    void openItem(ContentBase item);

    void showItem(ContentBase item, List<Showcase2> links);

    void showBroadcast(Broadcast item, List<Showcase2> links);

    void playBroadcast(Broadcast item, List<Showcase2> links, String stream);

    void playEpisode(Series series, Episode episode, boolean fromStart);

    void onTypeChanged(ContentType type, long id);

    void setKind(PlaybackKind kind);

    void reportStreamInfo(StreamInfo stream);

    /**
     * Either handler may be null; PlayerListener passes (null, null) to drop any pending handlers.
     */
    void setCallbacks(PlayerView onSuccess, PlayerView onError);

    void setFavorite(boolean favorite, long id, ContentType type);

    void showPreview(String previewUrl);

    void startLiveTv();

    void startStartover();

    void resumePlayback();

    void pausePlayback();

    void restartPlayback();

    void onStartoverEnded();

    void seekLiveEdge();

    void refreshTvEpg();
}
