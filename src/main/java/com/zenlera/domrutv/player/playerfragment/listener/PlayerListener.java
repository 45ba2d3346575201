/*
 * Holds the state of what the player screen shows and turns user actions into calls on a
 * PlayerContract. load() stores the stream URL and showcase links, branches on the content's
 * runtime type to set content, duration, broadcast times and kind, then syncs the favorite flag
 * and start position. For live and start-over TV, positions come from wall-clock time, the
 * broadcast's start and end, and mOffset, the distance behind live in milliseconds; other kinds
 * read the DomruPlayer given to setPlayer, which must be set before any method that queries it.
 * For a channel whose recording is not yet active, seeks and catchup starts wait on
 * setPendingActions.
 */
package com.zenlera.domrutv.player.playerfragment.listener;

import android.util.Pair;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.entities.PreviewObject;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.player.DomruPlayer;
import com.zenlera.domrutv.player.StreamInfo;
import com.zenlera.domrutv.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class PlayerListener {

    private final PlayerContract mListener;
    private ContentBase mContent;
    private Content mTvContent;
    private String mStreamUrl;
    private Series mSeries;
    /**
     * Last known position in milliseconds for non-TV kinds, set from the saved position on load,
     * on seek and when playback starts.
     */
    private int mPosition;
    private PlaybackKind mKind;
    private long mDuration;
    /**
     * Distance behind live of the start-over stream in milliseconds; 0 means the live edge.
     */
    private long mOffset;

    /**
     * Epoch milliseconds copied from the last applied broadcast; mEndTime stays 0 until one is
     * applied, which checkStartoverEnd tests for.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Wall-clock instant on screen at the moment of pausing (now minus mOffset then), or -1 when
     * there is none.
     */
    private long mPausedAt = -1;

    private boolean mFavorite;
    private DomruPlayer mPlayer;
    private List<Showcase2> mLinks;
    /**
     * Changed only by explicit pause and resume actions, so resumeIfNotPaused won't restart
     * playback the user stopped.
     */
    private boolean mPausedByUser;

    public PlayerListener(PlayerContract callbacks) {
        mListener = callbacks;
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }

    public int getPosition() {
        return mPosition;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getDuration() {
        return (int) mDuration;
    }

    /**
     * Expects setKind to have been called unless the content is a channel, because refreshFavorite
     * and getStartOffsetMillis call methods on mKind.
     */
    public void load(ContentBase content, List<Showcase2> links, String url) {
        mStreamUrl = url;
        // For episodes, links already held are kept and replaced only when none are set.
        if (mKind != PlaybackKind.EPISODE || CollectionUtils.isNullOrEmpty(mLinks)) {
            mLinks = links;
        }
        if (mKind == PlaybackKind.EPISODE) {
            mListener.setPlaybackKind(PlaybackKind.EPISODE);
        }

        // Trailers only record the content; no times, duration, favorite or start position are
        // derived.
        if (mKind == PlaybackKind.TRAILER) {
            mContent = content;
            return;
        }

        if (content instanceof Content) {
            applyTvContent((Content) content);
        } else if (content instanceof Episode) {
            applyEpisode((Episode) content);
        } else if (content instanceof PlaybackProgress) {
            applyPlaybackProgress((PlaybackProgress) content);
        } else if (content instanceof Broadcast) {
            applyBroadcast((Broadcast) content);
        } else {
            Logger.tag("VideoPlayerState").errorWithCaller(CallSite.capture(), "unhandled type " + content);
        }
        refreshFavorite(content);
        // Runs after the type-specific step so it reads the content and kind that step just set.
        mPosition = getStartOffsetMillis();
    }

    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    /**
     * Reads the favorite flag from the owner the kind points to (channel, series, or the
     * purchasable item itself) and pushes it to the contract; any other combination leaves
     * mFavorite unchanged.
     */
    private void refreshFavorite(ContentBase content) {
        if (mKind.isTv() && mTvContent != null) {
            mFavorite = mTvContent.hasFavorite();
            mListener.toggleFavorite(mFavorite, mTvContent.id, mTvContent.type);
        } else if (mKind.isSerial() && mSeries != null) {
            mFavorite = mSeries.isFavorite();
            mListener.toggleFavorite(mFavorite, mSeries.id, mSeries.type);
        } else if (mKind == PlaybackKind.VOD && content instanceof PurchasableContent) {
            mFavorite = ((PurchasableContent) content).isFavorite();
            mListener.toggleFavorite(mFavorite, content.id, content.type);
        }
    }

    private void applyTvContent(Content content) {
        Broadcast broadcast = content.findCurrentProgram();
        mTvContent = content;
        // A channel plays live: the start-over and pause point of what played before don't carry over.
        mKind = PlaybackKind.LIVE_TV;
        mPausedAt = -1;
        if (broadcast != null) {
            applyBroadcast(broadcast);
        }
        // The contract is told LIVE_TV once the broadcast is applied.
        mListener.setPlaybackKind(PlaybackKind.LIVE_TV);
    }

    /**
     * Copies times and duration, then sets mOffset by kind; other kinds leave it as it was.
     */
    private void applyBroadcast(Broadcast broadcast) {
        mContent = broadcast;
        mStartTime = broadcast.startTime.getTime();
        mEndTime = broadcast.endTime.getTime();
        mDuration = broadcast.getDurationSeconds() * 1000L;

        if (mKind == PlaybackKind.LIVE_TV) {
            mOffset = 0;
        } else if (mKind == PlaybackKind.STARTOVER) {
            // With no pause point the offset equals the time since the program began, which starts
            // it from the beginning: started 600000 ms ago gives mOffset 600000 and a URL ending
            // offset=600.
            if (mPausedAt == -1) {
                mOffset = getElapsedSinceStart();
            } else {
                // Resuming from a pause: the offset grows by how long playback stayed paused, then
                // the pause point is cleared.
                updatePausedOffset();
                mPausedAt = -1;
            }
            mStreamUrl = buildStartoverUrl();
        } else if (mKind == PlaybackKind.CATCHUP) {
            mOffset = 0;
        }
    }

    /**
     * Durations arrive in seconds and are scaled to milliseconds.
     */
    private void applyEpisode(Episode episode) {
        mContent = episode;
        mDuration = episode.duration * 1000L;
        mListener.setPlaybackKind(PlaybackKind.EPISODE);
    }

    private void applyPlaybackProgress(PlaybackProgress progress) {
        mContent = progress;
        mDuration = progress.duration * 1000L;
        mListener.setPlaybackKind(PlaybackKind.VOD);
    }

    private long getBroadcastLength() {
        return mEndTime - mStartTime;
    }

    private long getElapsedSinceStart() {
        return DateUtils2.nowMillis() - mStartTime;
    }

    /**
     * Start-over position within the program: started 600000 ms ago and 120000 ms behind live
     * gives 480000.
     */
    private long getElapsedInBroadcast() {
        return getElapsedSinceStart() - mOffset;
    }

    /**
     * Drops any existing offset query and appends mOffset in whole seconds, so base?offset=30 with
     * mOffset 125000 becomes base?offset=125.
     */
    private String buildStartoverUrl() {
        return mStreamUrl.split(Pattern.quote("?offset="))[0] + "?offset=" + (mOffset / 1000);
    }

    private long getOffsetFromNow() {
        return DateUtils2.nowMillis() - mOffset;
    }

    /**
     * Works because mPausedAt was now minus the old offset: mOffset 60000 at pause becomes 90000
     * after 30 s.
     */
    public void updatePausedOffset() {
        if (mPausedAt != -1) {
            mOffset = DateUtils2.nowMillis() - mPausedAt;
        }
    }

    /**
     * Returns 0 when no content is loaded.
     */
    public long getContentId() {
        return mContent == null ? 0 : mContent.id;
    }

    public ContentType getContentType() {
        return mContent == null ? null : mContent.type;
    }

    public boolean hasTvContent() {
        return mTvContent != null;
    }

    /**
     * Prefers the channel id, then a broadcast's first episode id; with neither it throws, so call
     * it only for TV kinds with content loaded.
     */
    public long getActiveContentId() {
        if (mTvContent != null) {
            return mTvContent.id;
        } else if (mContent instanceof Broadcast) {
            return ((Broadcast) mContent).getFirstEpisodeId();
        } else {
            throw new IllegalArgumentException("You should call this only when show live or catchup or startover");
        }
    }

    public PlaybackKind getKind() {
        return mKind;
    }

    public void setKind(PlaybackKind kind) {
        mKind = kind;
    }

    /**
     * Brings mOffset up to date from the previous pause point before recording the new one, and
     * only when start-over has actually stopped.
     */
    public void onPlayerPaused() {
        if (mKind == PlaybackKind.STARTOVER && !mPlayer.isPlaying()) {
            updatePausedOffset();
            mPausedAt = getOffsetFromNow();
        }
    }

    /**
     * For a live channel that is not a live recording, the contract is told STARTOVER while mKind
     * here stays LIVE_TV until setKind. The pause point and player position are then snapshotted.
     */
    public void onPlaybackStarted() {
        if (mKind == PlaybackKind.LIVE_TV && !isLiveRecording()) {
            mListener.setPlaybackKind(PlaybackKind.STARTOVER);
        }
        mPausedAt = getOffsetFromNow();
        mPosition = mPlayer.getCurrentPosition();
    }

    /**
     * Rebuilds the URL with the offset accrued while stopped so a restart resumes at the same
     * point.
     */
    public void onStartoverStopped() {
        if (mKind == PlaybackKind.STARTOVER) {
            updatePausedOffset();
            mStreamUrl = buildStartoverUrl();
            mPausedAt = -1;
        }
    }

    /**
     * Other kinds only store the two values without reloading.
     */
    private void applyTimeShift(long offset, long pausedAt) {
        mOffset = offset;
        mPausedAt = pausedAt;
        if (mKind == PlaybackKind.LIVE_TV) {
            mListener.loadCurrentChannel();
        } else if (mKind == PlaybackKind.STARTOVER) {
            mListener.startOver();
        }
    }

    /**
     * Saved positions are in seconds; only TV with Broadcast, serial with Episode and movie with
     * PlaybackProgress match, anything else starts at 0.
     */
    public int getStartOffsetMillis() {
        if (mKind.isTv() && mContent instanceof Broadcast) {
            return (int) (((Broadcast) mContent).position * 1000L);
        }
        if (mKind.isSerial() && mContent instanceof Episode) {
            return (int) (((Episode) mContent).position * 1000L);
        }
        if (mKind.isMovie() && mContent instanceof PlaybackProgress) {
            return (int) (((PlaybackProgress) mContent).position * 1000L);
        }
        return 0;
    }

    /**
     * For TV kinds the target is a position from program start, turned into a distance behind
     * live: started 600000 ms ago, seeking to 300000 gives offset 300000 and pausedAt now minus
     * 300000; seeking to 595000 gives 5000, which becomes 0 and replays the current stream.
     */
    public void seekTo(int timeMillis) {
        if (mKind == PlaybackKind.STARTOVER || mKind == PlaybackKind.LIVE_TV) {
            long offset = getElapsedSinceStart() - timeMillis;
            long pausedAt = DateUtils2.nowMillis() - offset;

            // Seeking closer than this to the live edge snaps back to live
            if (offset < TimeUnit.SECONDS.toMillis(9)) {
                offset = 0;
            }
            if (offset == 0) {
                mPausedByUser = false;
                mListener.replayCurrent();
            } else {
                seekTimeShift(offset, pausedAt);
            }
        } else {
            // Other kinds pass the millisecond target straight to the contract and remember it.
            mListener.setOffset(timeMillis);
            mPosition = timeMillis;
        }
    }

    private void pausePlayback() {
        mPausedByUser = true;
        mListener.onPausedByUser();
    }

    private void resumePlayback() {
        mPausedByUser = false;
        mListener.onResumed();
    }

    /**
     * Decides by the player's actual state, not by mPausedByUser.
     */
    private void togglePlayback() {
        if (mPlayer.isPlaying()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    /**
     * Leaves mPausedByUser untouched.
     */
    public void resumeIfNotPaused() {
        if (!mPausedByUser && !mPlayer.isPlaying()) {
            mListener.onResumed();
        }
    }

    /**
     * Pauses without setting mPausedByUser, so a later resumeIfNotPaused can restart playback.
     */
    public void pauseIfPlaying() {
        if (mPlayer.isPlaying()) {
            mListener.onPausedByUser();
        }
    }

    private boolean hasNextEpisode() {
        return mSeries != null && mContent != null && mSeries.hasNextEpisode(mContent.id);
    }

    private boolean hasPreviousEpisode() {
        return mSeries != null && mContent != null && mSeries.hasPreviousEpisode(mContent.id);
    }

    /**
     * True only for a broadcast that began within the last 72 hours.
     */
    private boolean isCatchupWindowOpen() {
        long now = DateUtils2.nowMillis();
        if (!(mContent instanceof Broadcast)) {
            return false;
        }

        long catchupWindowStart = now - TimeUnit.HOURS.toMillis(72);
        return ((Broadcast) mContent).getStartMillis() > catchupWindowStart;
    }

    private boolean hasBroadcastEnded() {
        if (!(mContent instanceof Broadcast)) {
            return false;
        }

        long now = DateUtils2.nowMillis();
        return ((Broadcast) mContent).getEndMillis() < now;
    }

    public void setSeries(Series series) {
        mSeries = series;
        mListener.setPlaybackKind(mKind);
    }

    /**
     * For TV, next exists once the current program has ended; for series it follows episode order;
     * other kinds have none.
     */
    public boolean hasNextContent() {
        if (mKind.isTv()) {
            return hasBroadcastEnded();
        } else if (mKind.isSerial()) {
            return hasNextEpisode();
        }
        return false;
    }

    /**
     * For TV, previous exists while the program is inside the catchup window.
     */
    public boolean hasPreviousContent() {
        if (mKind.isTv()) {
            return isCatchupWindowOpen();
        } else if (mKind.isSerial()) {
            return hasPreviousEpisode();
        }
        return false;
    }

    public void setPlayer(DomruPlayer player) {
        mPlayer = player;
    }

    /**
     * TV requests the channel at the end of the current program, in seconds, without starting from
     * the beginning; series replay the current episode; other kinds only pause.
     */
    public void openPlayback() {
        if (mKind.isTv()) {
            mListener.loadChannelStream(mEndTime / 1000, false, getActiveContentId());
        } else if (mKind.isSerial()) {
            mListener.playEpisode(mSeries, (Episode) mContent, false);
        } else {
            mListener.onPausedByUser();
        }
    }

    /**
     * From the start: TV loads at the program start time and series restart the episode; a
     * live-recording channel does nothing here.
     */
    private void openCatchupPlayback() {
        if (mKind.isTv() && !isLiveRecording()) {
            mListener.loadChannelStream(mStartTime / 1000, true, getActiveContentId());
        } else if (mKind.isSerial()) {
            mListener.playEpisode(mSeries, (Episode) mContent, true);
        }
    }

    /**
     * Reports only while VOD or an episode is playing, in seconds; seriesId stays -1 and
     * seriesType null unless an episode has its series set.
     */
    public void reportStreamInfo() {
        if (mPlayer.isPlaying() && (mKind == PlaybackKind.VOD || mKind == PlaybackKind.EPISODE)) {
            int position = getCurrentPosition() / 1000;
            int duration = getDuration() / 1000;
            long seriesId = -1;
            ContentType seriesType = null;
            if (mKind == PlaybackKind.EPISODE && mSeries != null) {
                seriesId = mSeries.id;
                seriesType = mSeries.type;
            }
            if (mContent != null) {
                mListener.onPlaybackProgress(new StreamInfo(mContent.id, mContent.type, seriesId, seriesType, position, duration));
            }
        }
    }

    /**
     * Start-over and live show elapsed time against program length; other kinds use the player
     * while playing and the stored duration and position while stopped.
     */
    public Pair<String, String> getTimeRangeLabel() {
        long start, end;
        if (mKind == PlaybackKind.STARTOVER) {
            start = getElapsedInBroadcast();
            end = getBroadcastLength();
        } else if (mKind == PlaybackKind.LIVE_TV) {
            start = getElapsedSinceStart();
            end = getBroadcastLength();
        } else {
            if (mPlayer.isPlaying()) {
                end = mPlayer.getDuration();
                start = mPlayer.getCurrentPosition();
            } else {
                end = (int) mDuration;
                start = mPosition;
            }
        }
        return AppUtils.UiUtils.formatTimeRange(start, end);
    }

    public int getTotalLength() {
        if (mKind == PlaybackKind.STARTOVER || mKind == PlaybackKind.LIVE_TV) {
            return (int) getBroadcastLength();
        }
        return mPlayer.isPlaying() ? mPlayer.getDuration() : (int) mDuration;
    }

    public int getCurrentPosition() {
        if (mKind == PlaybackKind.STARTOVER || mKind == PlaybackKind.LIVE_TV) {
            return mKind == PlaybackKind.STARTOVER ? (int) getElapsedInBroadcast() : (int) getElapsedSinceStart();
        }
        return mPlayer.isPlaying() ? mPlayer.getCurrentPosition() : mPosition;
    }

    /**
     * For TV kinds, where live sits on the program timeline; other kinds return 0.
     */
    public int getLiveEdge() {
        return mKind == PlaybackKind.STARTOVER || mKind == PlaybackKind.LIVE_TV ? (int) getElapsedSinceStart() : 0;
    }

    /**
     * While stopped in start-over, the offset is refreshed so the paused position keeps drifting
     * from live; the end check needs a broadcast applied.
     */
    public void checkStartoverEnd() {
        if (!mPlayer.isPlaying() && mKind == PlaybackKind.STARTOVER) {
            updatePausedOffset();
        }
        if (mKind == PlaybackKind.STARTOVER && mEndTime != 0 && isStartoverFinished()) {
            mListener.onStartoverEnded();
        }
    }

    /**
     * Live edge is time since mStartTime and total length is mEndTime minus mStartTime, so this
     * turns true once the clock passes mEndTime.
     */
    private boolean isStartoverFinished() {
        return getLiveEdge() >= getTotalLength();
    }

    /**
     * A 5400000 ms item at 5000000 ms leaves 400000.
     */
    public int getRemaining() {
        return getTotalLength() - getCurrentPosition();
    }

    /**
     * Sends the stored flag with the id and type of the owner refreshFavorite reads; if no branch
     * matches, nothing is sent.
     */
    public void notifyFavoriteState() {
        if (mKind.isTv() && mTvContent != null) {
            mListener.syncAndPlay(mTvContent.id, mTvContent.type, mFavorite);
        } else if (mKind.isSerial() && mSeries != null) {
            mListener.syncAndPlay(mSeries.id, mSeries.type, mFavorite);
        } else if (mKind.isMovie() && mContent instanceof PurchasableContent) {
            PurchasableContent p = (PurchasableContent) mContent;
            mListener.syncAndPlay(p.id, p.type, mFavorite);
        }
    }

    /**
     * Serial kinds open the series rather than the episode.
     */
    public void openCurrentItem() {
        if (mKind.isTv() && mContent != null) {
            mListener.onMediaItem(mContent);
        } else if (mKind.isSerial() && mSeries != null) {
            mListener.onMediaItem(mSeries);
        } else if (mContent != null) {
            mListener.onMediaItem(mContent);
        }
    }

    public ContentBase getContent() {
        return mContent;
    }

    /**
     * A live channel with catchup that is not yet active; in this state seeks and catchup starts
     * wait on pending actions.
     */
    public boolean isLiveRecording() {
        return mKind == PlaybackKind.LIVE_TV && mTvContent != null && mTvContent.hasCatchup() && !mTvContent.hasActiveCatchup();
    }

    public boolean hasRecording() {
        return mTvContent != null && mTvContent.hasCatchup();
    }

    public Content getTvContent() {
        return mTvContent;
    }

    public void setTvContent(Content tvContent) {
        mTvContent = tvContent;
    }

    /**
     * A live recording pauses first and registers catchup start as the success action with no
     * error action; otherwise catchup starts at once.
     */
    public void openTvPlayback() {
        if (!mKind.isTv()) {
            return;
        }
        if (isLiveRecording()) {
            pausePlayback();
            final PlayerListener self = this;
            mListener.setPendingActions(() -> self.openCatchupPlayback(), null);
        } else {
            openCatchupPlayback();
        }
    }

    public void openSeriesOrTv() {
        if (mKind.isSerial()) {
            mListener.playEpisode(mSeries, (Episode) mContent, true);
        } else {
            openTvPlayback();
        }
    }

    /**
     * When deferred, success runs seekLive, which rechecks the state when it runs, and failure
     * jumps to the live edge.
     */
    private void seekTimeShift(long offset, long pausedAt) {
        if (isLiveRecording()) {
            pausePlayback();
            final PlayerListener self = this;
            mListener.setPendingActions(() -> self.seekLive(offset, pausedAt), mListener::seekLiveEdge);
        } else {
            applyTimeShift(offset, pausedAt);
        }
    }

    private void seekLive(long offset, long pausedAt) {
        if (!isLiveRecording()) {
            applyTimeShift(offset, pausedAt);
        } else {
            mListener.seekLiveEdge();
        }
    }

    /**
     * Expects mTvContent to be set whenever the kind is TV.
     */
    public void notifyTypeChanged() {
        if (mKind.isTv()) {
            mListener.loadItem(mTvContent.type, mTvContent.id);
        }
    }

    /**
     * During a live recording, pausing also clears pending actions by passing nulls, and resuming
     * goes through resumePlayback; otherwise the player's state decides.
     */
    public void togglePlayPause() {
        if (isLiveRecording()) {
            if (!mPausedByUser) {
                pausePlayback();
                mListener.setPendingActions(null, null);
            } else {
                resumePlayback();
            }
        } else {
            togglePlayback();
        }
    }

    /**
     * Without stored links, an empty list is shown for the channel in live or start-over, the
     * series for episodes, or else the content.
     */
    public void showLinks() {
        if (!CollectionUtils.isNullOrEmpty(mLinks)) {
            mListener.showPlayerContent(mContent, mLinks);
        } else {
            if ((mKind == PlaybackKind.LIVE_TV || mKind == PlaybackKind.STARTOVER) && mTvContent != null) {
                mListener.showPlayerContent(mTvContent, new ArrayList<>());
            } else if (mKind == PlaybackKind.EPISODE) {
                mListener.showPlayerContent(mSeries, new ArrayList<>());
            } else {
                mListener.showPlayerContent(mContent, new ArrayList<>());
            }
        }
    }

    public void setLinks(List<Showcase2> links) {
        mLinks = links;
    }

    public List<Showcase2> getLinks() {
        return mLinks;
    }

    /**
     * On live TV with isFullStack false, only passes the schedule on with the current links and
     * URL. Otherwise only a broadcast with catchup plays: on air it becomes the current broadcast
     * and the channel reloads, past ones load as catchup with no links, and the rest are ignored.
     */
    public void applyBroadcastPlayback(Broadcast broadcast, boolean isFullStack) {
        boolean isPlayable = broadcast.hasCatchup();
        if (mKind == PlaybackKind.LIVE_TV && !isFullStack) {
            mListener.onScheduleLoaded(broadcast, mLinks, mStreamUrl);
        } else if (isPlayable) {
            if (broadcast.isOnAir()) {
                applyBroadcast(broadcast);
                mListener.loadCurrentChannel();
            } else {
                mListener.loadCatchup(broadcast, new ArrayList<>());
            }
        }
    }

    /**
     * Restarts only VOD and episodes by asking for asset offsets, so content must be loaded.
     */
    public void openFromStart() {
        if (mKind == PlaybackKind.VOD || mKind == PlaybackKind.EPISODE) {
            mListener.loadAssetOffsets(mContent.id);
        }
    }

    public void setContent(ContentBase content) {
        mContent = content;
    }

    /**
     * Series replay the current episode, movies and trailers only pause, TV kinds do nothing here.
     */
    public void replayCurrent() {
        if (mKind.isSerial()) {
            mListener.playEpisode(mSeries, (Episode) mContent, false);
        } else if (mKind.isMovie() || mKind.isTrailer()) {
            mListener.onPausedByUser();
        }
    }

    public void refreshEpg() {
        if (mKind.isTv()) {
            mListener.refreshTvEpg();
        }
    }

    public boolean hasContent() {
        return mContent != null;
    }

    /**
     * Thumbnails load only for episode, VOD, trailer and catchup kinds.
     */
    public void showPreview(PreviewObject previewObject) {
        if (mKind == PlaybackKind.EPISODE ||
                mKind == PlaybackKind.VOD ||
                mKind == PlaybackKind.TRAILER ||
                mKind == PlaybackKind.CATCHUP) {
            mListener.loadThumbnails(previewObject.getThumbnailUrl());
        } else if (mKind == PlaybackKind.LIVE_TV || mKind == PlaybackKind.STARTOVER){
        }
    }

    /**
     * Live, catchup and start-over share one tag.
     */
    public String getPlayerTag() {
        switch(mKind) {
            case LIVE_TV:
            case CATCHUP:
            case STARTOVER:
                return "liveTvPlayer";
            case VOD:
                return "moviePlayer";
            case EPISODE:
                return "seriesPlayer";
            case TRAILER:
                return "trailerPlayer";
            default:
                return "player";
        }
    }
}
