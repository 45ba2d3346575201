/*
 * Logs each outgoing OkHttp request and times those that are not event uploads. intercept starts a
 * CounterMonitor counter for non-event paths, then logs the direction and URL. For non-GET
 * requests it also logs small bodies, rendered by bodyToString with sensitive form values hidden
 * by maskFields. It then passes the request down the chain and finishes the counter when the
 * response is successful.
 */
package com.zenlera.core.api;

import okio.Buffer;

import com.zenlera.core.CoreClient;
import com.zenlera.core.CounterMonitor;
import com.zenlera.core.api.events.HttpTimeMonitoringEvent;
import com.zenlera.core.utils.HlsUtils;
import com.zenlera.core.utils.logging.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private String tag = "Api";

    /**
     * Keys are compared exactly and case-sensitively against the raw form key, so a differently
     * cased or percent-encoded key is not masked.
     */
    private static final Set<String> MASKED_FIELDS =
            new HashSet<>(Arrays.asList("password", "cvv", "pin", "old_pin", "new_pin"));

    public static class ResponseTimeException extends RuntimeException {}

    public LoggingInterceptor() {
        tag = "Api";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest = chain.request();

        boolean isEventRequest = false;
        String path = newRequest.url().encodedPath();
        // Both event routes are matched anywhere in the encoded path, so a base URL with a path
        // prefix still matches.
        isEventRequest = path.contains("/logging/device/events") || path.contains("/api/v3/events");
        HttpTimeMonitoringEvent event = null;

        if (!isEventRequest) {
            event = new HttpTimeMonitoringEvent(path, newRequest.method(), HlsUtils.queryParams(newRequest.url()));
            CounterMonitor.startCounter(event);
        }

        // The log line marks a logged-in session with ! and an anonymous one with ?.
        String sign;
        if (CoreClient.getSessionManager().isLoggedIn()) {
            sign = "!";
        } else {
            sign = "?";
        }

        if (newRequest.method().equals("GET")) {
            Logger.tag(tag).debug(tag + " " + String.format("<=%s %s ", sign, newRequest.url()));
        } else {
            Logger.tag(tag).debug(tag + " " + String.format("%s=> %s ", sign, newRequest.url()));
            // Only bodies shorter than 1000 bytes are logged; a body of unknown length reports -1
            // and so passes this check.
            if (newRequest.body().contentLength() < 1000)
                Logger.tag(tag).info(String.format("=> %s ", bodyToString(newRequest.body())));
        }
        Response response = chain.proceed(newRequest);
        // event cannot be null here, because it is null only for event requests, which this
        // condition excludes.
        if (!isEventRequest && response.isSuccessful()) {
            CounterMonitor.finishCounter(event, event);
        }
        return response;
    }

    /**
     * Writes the body into a separate Buffer before reading it as UTF-8. A null body gives an
     * empty string, and an IOException gives a fixed placeholder text.
     */
    private String bodyToString(RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return maskFields(buffer.readUtf8());
        } catch (IOException e) {
            return "did not work";
        }
    }

    /**
     * Splitting with limit -1 keeps empty pairs, so the rejoined text has the same shape. For
     * example, user=a&pin=1234&x gives user=a&pin=***&x. A pair with nothing before = or with no =
     * at all is copied unchanged.
     */
    private static String maskFields(String body) {
        String[] pairs = body.split("&", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairs.length; i++) {
            if (i > 0)
                sb.append('&');
            int eq = pairs[i].indexOf('=');
            if (eq > 0 && MASKED_FIELDS.contains(pairs[i].substring(0, eq)))
                sb.append(pairs[i], 0, eq + 1).append("***");
            else
                sb.append(pairs[i]);
        }
        return sb.toString();
    }
}
