/*
 * Fresco request listener that feeds ImageLoadingMonitor, keyed by Fresco's request id. A request
 * start opens a counter. A successful NetworkFetchProducer moves that counter into the image
 * timings. Success or failure then takes the URI's tag and closes the timing with an
 * ImageLoadingTimeMonitoringEvent, with the throwable attached on failure. Cancellation is passed
 * to PerformanceMonitor, and the remaining producer callbacks do nothing.
 */
package com.zenlera.domrutv.monitoring2;

import com.zenlera.core.api.events.ImageLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

public class ImageRequestListener implements RequestListener {

    @Override
    public void onRequestStart(ImageRequest request,
                               Object callerContext,
                               String requestId,
                               boolean isPrefetch) {
        // Uses the same request-id key that propagateMissedCounter and completeTiming receive
        // later.
        ImageLoadingMonitor.startCounter(requestId);
    }

    @Override
    public void onRequestSuccess(ImageRequest request,
                                 String requestId,
                                 boolean isPrefetch) {
        Logger.tag("ImageRequestListener").debug("fresco got " + request.getSourceUri().toString());

        final String uri = request.getSourceUri().toString();
        // Tags are matched by the exact source-URI string; a URI that was never tagged yields a
        // null tag. Removing it means only the first request to finish for a shared URI gets the
        // tag.
        final String tag = ImageLoadingMonitor.requestTags.remove(uri);
        // Produces an event only if the network fetch already moved the start time; otherwise
        // completeTiming just drops the counter.
        ImageLoadingMonitor.completeTiming(requestId, new ImageLoadingTimeMonitoringEvent(uri, tag));
    }

    @Override
    public void onRequestFailure(ImageRequest request,
                                 String requestId,
                                 Throwable throwable,
                                 boolean isPrefetch) {

        if ("release".equals("release")) {
            Logger.tag("ImageRequestListener").errorWithThrowable(CallSite.capture(), throwable,
                    "image load failed " + request.getSourceUri().toString());
        }

        final String uri = request.getSourceUri().toString();
        final String tag = ImageLoadingMonitor.requestTags.remove(uri);
        // The failure event carries the throwable and, if the start time was propagated, the
        // elapsed time as well.
        ImageLoadingMonitor.completeTiming(requestId,
                new ImageLoadingTimeMonitoringEvent(uri, tag).setError(throwable));
    }

    @Override
    public void onRequestCancellation(String requestId) {
        // Goes through TraceMonitor, which cancels the CounterMonitor counter and discards any
        // trace under the same id.
        PerformanceMonitor.cancelTrace(requestId);
    }

    @Override
    public void onProducerFinishWithSuccess(String requestId,
                                            String producerName,
                                            Map<String, String> extraMap) {

        // Only a successful network fetch propagates the counter, and that is what later lets
        // completeTiming report a time.
        if ("NetworkFetchProducer".equals(producerName)) {
            ImageLoadingMonitor.propagateMissedCounter(requestId);
        }

    }

    @Override
    public void onProducerEvent(String requestId, String producerName, String eventName) {

    }

    @Override
    public void onProducerFinishWithCancellation(final String requestId,
                                                 String producerName,
                                                 final Map<String, String> extraMap) {
        return;
    }

    @Override
    public void onProducerFinishWithFailure(String requestId,
                                            String producerName,
                                            Throwable throwable,
                                            Map<String, String> extraMap) {

    }

    @Override
    public void onUltimateProducerReached(String requestId,
                                          String producerName,
                                          boolean successful) {
    }

    @Override
    public boolean requiresExtraMap(String requestId) {
        // No callback here reads extraMap, so none is asked for.
        return false;
    }

    @Override
    public void onProducerStart(String requestId, String producerName) {
        return;
    }

}
