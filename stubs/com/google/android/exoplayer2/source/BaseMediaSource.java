// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.BaseMediaSource): a media source
// that keeps the event listeners added to it, each with the handler to call it on.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource implements MediaSource {

    private final CopyOnWriteArrayList<ListenerAndHandler> eventListeners = new CopyOnWriteArrayList<>();

    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        eventListeners.add(new ListenerAndHandler(handler, eventListener));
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
