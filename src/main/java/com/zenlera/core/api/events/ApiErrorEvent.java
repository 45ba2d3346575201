/*
 * Wraps an API error into an event named api.error whose data is built in the constructor.
 */
package com.zenlera.core.api.events;

import com.zenlera.core.api.errors.MwApiError;

import java.util.Map;

public class ApiErrorEvent extends Event<ApiErrorEvent.ApiErrorData> {
    private static final String EVENT_NAME = "api.error";

    public ApiErrorEvent(MwApiError error) {
        super(EVENT_NAME);

        ApiErrorData data = new ApiErrorData(error);
        setData(data);
    }

    public class ApiErrorData extends EventData {

        public String method;
        public MwApiError error;

        public final String uri;
        public final Map<String, String> arguments;

        /**
         * Copies the error code into method, the route of the wrapped API error into uri and the
         * error's params into arguments, so listeners read them directly.
         */
        public ApiErrorData(MwApiError error) {
            method = error.code;
            this.error = error;

            this.uri = error.getApiError().getRoute();
            this.arguments = error.params;
        }
    }
}
