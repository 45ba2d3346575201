/*
 * A monitoring event with subtype http.metric that records an HTTP request's uri, method and
 * arguments. The time field inherited from MonitorData is left for other code to set.
 */
package com.zenlera.core.api.events;

import java.util.Map;

public class HttpTimeMonitoringEvent extends MonitorEvent<HttpTimeMonitoringEvent.ResponseDurationData> {

    private static final String EVENT_NAME = "http.metric";

    /**
     * Parameters are stored by position: requestId becomes uri, requestType becomes method, and
     * requestParams becomes arguments.
     */
    public HttpTimeMonitoringEvent(String requestId, String requestType, Map<String, String> requestParams) {
            setData(new HttpTimeMonitoringEvent.ResponseDurationData(requestId, requestType, requestParams));
    }


    public static class ResponseDurationData extends MonitorData {

        public final String uri;
        public final String method;
        public final Map<String, String> arguments;

        public ResponseDurationData(String uri, String method, Map<String, String> arguments) {
            super(EVENT_NAME);
            this.uri = uri;
            this.method = method;
            this.arguments = arguments;
        }
    }
}
