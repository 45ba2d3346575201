/*
 * Mutable playback counters that go back to a private pool. release zeroes every field through
 * reset and recycles the instance. The compareAndSet makes a second release do nothing until the
 * flag is cleared again.
 */
package vigo.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class PlaybackStats {
    private static final ObjectPool<PlaybackStats> POOL = new ObjectPool<>(new ObjectPool.Factory<PlaybackStats>() {
        @Override
        public PlaybackStats create() {
            return new PlaybackStats();
        }
    });

    private final AtomicBoolean released = new AtomicBoolean();

    public void release() {
        if (released.compareAndSet(false, true)) {
            reset();
            POOL.recycle(this);
        }
    }

    /**
     * Can also be called on its own to zero the counters without recycling.
     */
    public void reset() {
        quality = 0;
        height = 0;
        timestamp = 0;
        bufferEvents = 0;
        bufferMillis = 0;
        seekCount = 0;
        bitrate = 0;
        bufferPercent = 0;
    }

    public int quality;
    public int height;
    public long timestamp;
    public int bufferEvents;
    public int bufferMillis;
    public int seekCount;
    public int bitrate;
    public int bufferPercent;
}
