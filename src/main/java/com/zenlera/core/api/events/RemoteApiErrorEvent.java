/*
 * Turns a failed API call into an "api.error" monitoring event whose payload holds the error's
 * code, the request uri, the error prepared for serialization and the call's parameter map.
 */
package com.zenlera.core.api.events;

import com.zenlera.core.api.errors.MwApiError;

import java.util.Map;

public class RemoteApiErrorEvent extends MonitorEvent<RemoteApiErrorEvent.ApiErrorData> {

    private static final String EVENT_NAME = "api.error";

    public RemoteApiErrorEvent(final MwApiError mwError, final String uri) {
        setData(new ApiErrorData(mwError, uri));
    }

    public class ApiErrorData extends MonitorEvent.MonitorData {

        public String method;
        public final String uri;
        public com.zenlera.core.api.entities.Error error;
        public final Map<String, String> arguments;

        public ApiErrorData(final MwApiError mwError, final String uri) {
            super(EVENT_NAME);
            // mwError must be non-null; the method field is filled from its code.
            method = mwError.code;
            this.uri = uri;
            // apiError must be non-null because clearForSerialization is called on it, and
            // arguments shares the params map rather than copying it.
            error = mwError.apiError.clearForSerialization();
            arguments = mwError.params;
        }
    }
}
