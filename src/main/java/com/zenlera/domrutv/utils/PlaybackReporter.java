/*
 * Sends playback and other analytics events to an ElasticSearchEventRegistrator and repeats each
 * one on a public subject for in-app listeners. Player-state reports become a PlayerStateEvent
 * after the channel sid is looked up in the first value of the channel repository, so they reach
 * publish asynchronously. release flushes the registrator.
 */
package com.zenlera.domrutv.utils;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.events.Event;
import com.zenlera.core.api.events.PlayerState;
import com.zenlera.core.api.events.PlayerStateEvent;
import com.zenlera.core.api.registration.ElasticSearchEventRegistrator;
import com.zenlera.core.utils.PlaybackKind;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;

public class PlaybackReporter {
    /**
     * A PublishSubject keeps no replay, so subscribers see only events published after they
     * subscribe.
     */
    public final io.reactivex.subjects.PublishSubject<Event> events = io.reactivex.subjects.PublishSubject.create();
    private ElasticSearchEventRegistrator api;
    private final boolean debug;

    public PlaybackReporter(ElasticSearchEventRegistrator api) {
        this.api = api;
        // The two literals differ, so debug is false and every debug guard in this class falls
        // through.
        debug = "release".equals("debug");
    }

    public void publish(Event event) {
        if (debug) {
            return;
        }

        // The event goes to the registrator before it is emitted, so listeners see it only after
        // it has been handed to the registrator.
        api.register(event);

        events.onNext(event);
    }

    public void postEvent(Event event) {
        publish(event);
    }

    public void sendEvent(Event event) {
        publish(event);
    }

    /**
     * Same as registerPlaybackEvent, with the arguments in the same order.
     */
    public void sendPlayerState(
            final PlayerState state,
            final long extra,
            final String error,
            final long assetId,
            final long channelId,
            final PlaybackKind kind,
            final String url) {
        registerPlaybackEvent(state, extra, error, assetId, channelId, kind, url);
    }

    public void registerPlaybackEvent(
            final PlayerState state,
            final long extra,
            final String error,
            final long assetId,
            final long channelId,
            final PlaybackKind kind,
            final String url) {
        if (debug) {
            return;
        }

        // Captured now, skipping one frame to point at the caller, because the error callback runs
        // later from the repository stream, after the caller's stack is gone.
        final CallSite callSite = CallSite.captureSkipping(1);

        // take(1) means one lookup against the current channel list per report; the returned
        // Disposable is not kept.
        CoreClient
                .getSyncManagerInstance()
                .getChannelRepo()
                .get()
                .take(1)
                .subscribe(channelsListOptional -> sendPlaybackEvent(error,
                                                                     state,
                                                                     extra,
                                                                     kind,
                                                                     assetId,
                                                                     channelId,
                                                                     url,
                                                                     channelsListOptional),
                           throwable -> logError(callSite, throwable));
    }

    private void sendPlaybackEvent(String error,
                                   PlayerState state,
                                   long extra,
                                   PlaybackKind kind,
                                   long assetId,
                                   long channelId,
                                   String url,
                                   Optional<Channel.ChannelsList> channelsListOptional) throws Exception {
        final PlayerStateEvent event = new PlayerStateEvent();
        // A non-null error overrides the given state with ERROR and drops extra.
        if (error == null) {
            event.state(state);
            event.extra(extra);
        } else {
            event.state(PlayerState.ERROR);
            event.error(error);
        }
        // For CATCHUP the id is treated as an EPG schedule item id; for any other kind it is an
        // asset id, with -1 as the second argument.
        if (kind == PlaybackKind.CATCHUP) {
            event.epgScheduleItemId(assetId);
        } else {
            event.asset(assetId, -1);
        }

        // A channelId of -1 skips the lookup. An empty Optional or an unknown id leaves the sid
        // unset. For example, TRAILER with no error and channel 5 found sets state, extra, asset,
        // the channel's sid, trailer true and the URL.
        if (channelId != -1) {
            final Channel channel = channelsListOptional.isPresent() ? channelsListOptional.get()
                    .getChannelById(channelId) : null;
            if (channel != null) {
                event.setChannelSid(channel.sid);
            }
        }
        event.setIsTrailer(kind == PlaybackKind.TRAILER);
        event.streamUrl(url);
        event.build();

        if (error != null) {
            // Error events are logged with their text before being published.
            Logger.tag("Showcase").error("registerPlaybackEvent error event: " + event);
        }

        publish(event);
    }

    private static void logError(final CallSite callSite, final Throwable throwable) throws Exception {
        Logger.tag("Showcase").errorWithThrowable(callSite, throwable, "registerPlaybackEvent registerPlaybackEvent");
    }

    public void release() {
        if (debug) {
            return;
        }

        api.hardFlush();
    }
}
