/*
 * Holds a request URI and its epoch-millisecond creation time, which EventSender's retry window
 * reads.
 */
package vigo.sdk;

import android.net.Uri;

class PendingEvent {
    Uri uri;
    long timestamp = 0;
}
