/*
 * A monitoring event for loading an image that holds the image url and a tag. The subtype starts
 * as image.metric, and setError switches it to image.error and records the failure message.
 */
package com.zenlera.core.api.events;

public class ImageLoadingTimeMonitoringEvent extends MonitorEvent<ImageLoadingTimeMonitoringEvent.ResponseDurationData> {

    private static final String METRIC_NAME = "image.metric";
    private static final String ERROR_NAME = "image.error";
    public static class ResponseDurationData extends MonitorData {

        public final String url;
        public final String tag;

        public ResponseDurationData(String url, String tag) {
            super(METRIC_NAME);
            this.url = url;
            this.tag = tag;
        }
    }
    public ImageLoadingTimeMonitoringEvent(String url, String tag) {
            setData(new ResponseDurationData(url, tag));
    }
    /**
     * Returns this so the call can be chained after the constructor; a null error throws
     * NullPointerException at getMessage.
     */
    public ImageLoadingTimeMonitoringEvent setError(Throwable error){
        data.subtype = ERROR_NAME;
        data.errorMessage = error.getMessage();
        return this;
    }
}
