/*
 * Poolable holder that pairs a PacketBuilder with PlaybackStats entries keyed by (byte, string)
 * pairs. obtain takes an instance from a shared ObjectPool and marks it live. release clears the
 * stats and recycles the holder. The compareAndSet ensures each obtain leads to at most one
 * recycle.
 */
package vigo.sdk;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventContext {
    private static final ObjectPool<EventContext> POOL = new ObjectPool<>(new ObjectPool.Factory<EventContext>() {
        @Override
        public EventContext create() {
            return new EventContext();
        }
    });

    public static EventContext obtain() {
        EventContext o = POOL.obtain();
        o.released.set(false);
        return o;
    }

    private final AtomicBoolean released = new AtomicBoolean();

    public void release() {
        if (released.compareAndSet(false, true)) {
            clearStats();
            POOL.recycle(this);
        }
    }

    public PacketBuilder packet;

    public final Map<Pair<Byte, String>, PlaybackStats> statsByKey = new HashMap<>();

    public EventContext() {
        // Starts released, so calling release on an instance that never went through obtain does
        // nothing.
        released.set(true);
    }

    public void clearStats() {
        for (PlaybackStats stats : statsByKey.values()) {
            // Each stats object goes back to its own pool before the map is emptied.
            stats.release();
        }
        statsByKey.clear();
    }
}
