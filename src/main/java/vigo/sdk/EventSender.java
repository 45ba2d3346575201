/*
 * Background loop that delivers queued PendingEvents as HTTP GETs. run swaps the shared queue for
 * a fresh list under the lock, then sends events in order until one fails. It puts the unsent
 * remainder back and sleeps retry_delay_ms before the next round. A status of -1 requeues the
 * failed event while it is younger than the retry window and sets the delay to 5000 ms; any other
 * status sets the delay back to 50 ms.
 */
package vigo.sdk;

import android.os.SystemClock;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class EventSender implements Runnable {
    private final ReentrantLock lock = new ReentrantLock();
    LinkedList<PendingEvent> queue = new LinkedList<>();

    private long retry_delay_ms = 50L;
    private static long retry_window_ms = 300000L;

    protected boolean trySend(PendingEvent event) {
        Response2 result = HttpRequests.executeGet(event.uri.toString(), null);
        boolean operation_end = true;

        if (-1 == result.status) {
            long current_time = System.currentTimeMillis();

            // The event timestamp is epoch milliseconds; an event 299999 ms old is requeued, while
            // one 300000 ms or older is dropped.
            if (retry_window_ms > (current_time - event.timestamp)) {
                enqueue(event);
            }

            operation_end = false;
            retry_delay_ms = 5000L;
            Logger.debug("qos.eventsender", "sendQosEvent: error occured while send request");
        } else {
            retry_delay_ms = 50L;
            int length = result.body == null ? 0 : result.body.length;
        }

        return operation_end;
    }

    void enqueue(PendingEvent event) {
        lock.lock();
        queue.addLast(event);
        lock.unlock();
    }

    public void run() {
        // Never returns, so run needs a dedicated thread.
        while (true) {
            lock.lock();
            LinkedList<PendingEvent> copy = queue;

            // Swapping in a new list means enqueue only waits for the swap, not for network sends.
            queue = new LinkedList<>();
            lock.unlock();
            boolean operation_end = true;

            while (operation_end && !copy.isEmpty()) {
                PendingEvent event = copy.getFirst();

                copy.removeFirst();
                operation_end = trySend(event);
            }

            // The remainder goes after anything enqueued meanwhile, including a failed event that
            // trySend requeued.
            if (!copy.isEmpty()) {
                lock.lock();
                queue.addAll(copy);
                lock.unlock();
            }

            SystemClock.sleep(retry_delay_ms);
        }
    }
}
