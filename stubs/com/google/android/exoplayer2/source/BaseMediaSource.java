// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.BaseMediaSource): a media source
// that keeps the event listeners added to it, each with the handler to call it on, and tells the
// player stand-in its media's duration when it is prepared.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.C;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource implements MediaSource {

    private final CopyOnWriteArrayList<ListenerAndHandler> eventListeners = new CopyOnWriteArrayList<>();

    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        eventListeners.add(new ListenerAndHandler(handler, eventListener));
    }

    /**
     * The stand-in's part of a real source's preparation, which reports the media's window in a
     * timeline: the duration in milliseconds, C.TIME_UNSET where it isn't known. Blocks; the
     * player calls it off its application thread.
     */
    public long loadDurationMs() {
        return C.TIME_UNSET;
    }

    private static final class ListenerAndHandler {

        final Handler handler;
        final MediaSourceEventListener listener;

        ListenerAndHandler(Handler handler, MediaSourceEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
