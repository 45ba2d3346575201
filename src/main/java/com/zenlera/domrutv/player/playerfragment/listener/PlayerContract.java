/*
 * Declares the calls PlayerListener makes back into the player screen: loading channel streams,
 * episodes, catchup, items and asset offsets, reporting playback kind, progress and favorites,
 * showing linked showcase items and thumbnails, and pause, resume, replay and live-edge control.
 */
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

public interface PlayerContract {

    void setOffset(int position);

    void loadAssetOffsets(long id);

    void syncAndPlay(long id, ContentType type, boolean favorite);

    /**
     * PlayerListener passes time in seconds: a broadcast's start or end milliseconds divided by
     * 1000, with fromStart true only when catchup should begin at the program start.
     */
    void loadChannelStream(long time, boolean fromStart, long channelId);

    void onMediaItem(ContentBase item);

    void showPlayerContent(ContentBase item, List<Showcase2> links);

    void loadCatchup(Broadcast item, List<Showcase2> links);

    void onScheduleLoaded(Broadcast item, List<Showcase2> links, String stream);

    void playEpisode(Series series, Episode episode, boolean fromStart);

    void loadItem(ContentType type, long id);

    void setPlaybackKind(PlaybackKind kind);

    void onPlaybackProgress(StreamInfo stream);

    /**
     * Receives a deferred action and a fallback; either may be null, and PlayerListener passes two
     * nulls to clear them.
     */
    void setPendingActions(PlayerView onSuccess, PlayerView onError);

    void toggleFavorite(boolean favorite, long id, ContentType type);

    void loadThumbnails(String previewUrl);

    void loadCurrentChannel();

    void startOver();

    void onResumed();

    void onPausedByUser();

    void replayCurrent();

    void onStartoverEnded();

    void seekLiveEdge();

    void refreshTvEpg();
}
