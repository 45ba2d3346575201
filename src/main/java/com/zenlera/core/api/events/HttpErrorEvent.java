/*
 * A monitoring event built from a failed HTTP call. The constructor reads the request method, the
 * encoded path, the query parameters, the status code, the message and the response headers from
 * the exception's Response. The query parameters and headers are flattened into string maps so the
 * payload is made of plain values only.
 */
package com.zenlera.core.api.events;

import com.zenlera.core.utils.HlsUtils;

import java.util.Map;

import okhttp3.Request;

import retrofit2.HttpCoreException;

public class HttpErrorEvent extends MonitorEvent<HttpErrorEvent.HttpErrorData> {

    private static final String EVENT_NAME = "http.error";
    public static class HttpErrorData extends MonitorData {

        public final String method;
        public Error error;
        public final String uri;
        public final Map<String,String> arguments;
        public final Map<String,String> headers;

        public static final class Error {
            public int code;
            public String message;
        }

        /**
         * Requires e.response() and its raw request to be present; if either is missing, the
         * constructor throws.
         */
        public HttpErrorData(HttpCoreException e) {
            super(EVENT_NAME);
            method = e.response().raw().request().method();
            error = new Error();
            error.code = e.code();
            error.message = e.message();
            Request request = e.response().raw().request();
            // encodedPath excludes the query string, which is captured separately in arguments.
            uri = request.url().encodedPath();
            arguments = HlsUtils.queryParams(request.url());
            // toMultimap gives each header name a list of values, and joinValues reduces each list
            // to the single string that the Map<String,String> field needs.
            headers = HlsUtils.joinValues(e.response().headers().toMultimap());
        }
    }
    public HttpErrorEvent(HttpCoreException exception) {
        setData(new HttpErrorData(exception));
    }

}
