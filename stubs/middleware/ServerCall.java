// Stand-in for the operator's middleware: one request as its handlers see it, and the replies
// in the two shapes the app reads (Result bodies with an "error" object, and v3 error bodies).
package middleware;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class ServerCall {

    static final String V3_PREFIX = "/api/v3/";

    private static final Gson GSON = new Gson();

    final RecordedRequest request;
    final String method;
    /** Path without the query and, for v3 calls, without "/api/v3". */
    final String path;
    final String[] segments;
    final boolean v3;
    private final HttpUrl url;
    private final String baseUrl;
    private final String body;
    private Map<String, List<String>> form;

    ServerCall(RecordedRequest request, String baseUrl) {
        this.request = request;
        this.baseUrl = baseUrl;
        this.method = request.getMethod();
        this.url = request.getRequestUrl();
        String fullPath = url.encodedPath();
        this.v3 = fullPath.startsWith(V3_PREFIX);
        this.path = v3 ? fullPath.substring(V3_PREFIX.length() - 1) : fullPath;
        List<String> parts = new ArrayList<>();
        for (String segment : url.pathSegments()) {
            if (!segment.isEmpty()) {
                parts.add(segment);
            }
        }
        if (v3) {
            parts = parts.subList(2, parts.size());
        }
        this.segments = parts.toArray(new String[0]);
        this.body = request.getBodySize() > 0 ? request.getBody().clone().readUtf8() : "";
    }

    boolean is(String expectedMethod, String pattern) {
        if (!method.equals(expectedMethod)) {
            return false;
        }
        return matches(pattern);
    }

    /** Matches "a/b/*" against the segments; "*" takes one segment, "**" the rest. */
    boolean matches(String pattern) {
        String[] wanted = pattern.split("/");
        for (int i = 0; i < wanted.length; i++) {
            if (wanted[i].equals("**")) {
                return segments.length >= i;
            }
            if (i >= segments.length) {
                return false;
            }
            if (!wanted[i].equals("*") && !wanted[i].equals(segments[i])) {
                return false;
            }
        }
        return wanted.length == segments.length;
    }

    String segment(int index) {
        return index < segments.length ? segments[index] : "";
    }

    String header(String name) {
        return request.getHeader(name);
    }

    String query(String name) {
        return url.queryParameter(name);
    }

    List<String> queryAll(String name) {
        return url.queryParameterValues(name);
    }

    /** A form field, or for GET requests the query parameter of that name. */
    String param(String name) {
        List<String> values = params(name);
        return values.isEmpty() ? null : values.get(0);
    }

    List<String> params(String name) {
        List<String> values = new ArrayList<>();
        for (String value : queryAll(name)) {
            if (value != null) {
                values.add(value);
            }
        }
        List<String> fromForm = form().get(name);
        if (fromForm != null) {
            values.addAll(fromForm);
        }
        return values;
    }

    long longParam(String name, long fallback) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    double doubleParam(String name, double fallback) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw fail("missing argument", name);
        }
        return value;
    }

    long requiredLong(String name) {
        String value = required(name);
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw fail("missing argument", name);
        }
    }

    JsonObject jsonBody() {
        try {
            JsonElement element = new JsonParser().parse(body);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        throw fail("missing argument", "body");
    }

    String bodyText() {
        return body;
    }

    private Map<String, List<String>> form() {
        if (form == null) {
            form = new LinkedHashMap<>();
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded") && !body.isEmpty()) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    form.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
        }
        return form;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A successful middleware answer: the given fields plus "result": 1. */
    MockResponse ok(JsonObject fields) {
        fields.addProperty("result", 1);
        return json(200, fields);
    }

    MockResponse ok() {
        return ok(new JsonObject());
    }

    /** A v3 answer: {"data": ...}. */
    MockResponse data(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        return json(200, envelope);
    }

    MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    static MockResponse json(int status, JsonElement body) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    Failure fail(String message) {
        return fail(message, null);
    }

    Failure fail(String message, String reason) {
        // the billing's exceptions are told apart by their code, given as the reason
        return new Failure(this, message, reason, describe(message.equals("er billing exception") ? reason : message));
    }

    /** The answer to a failure: a Result error for the middleware, an HTTP error for v3. */
    MockResponse failureResponse(Failure failure) {
        if (v3) {
            JsonObject error = new JsonObject();
            error.addProperty("id", failure.message.replace(' ', '_'));
            error.addProperty("code", failure.message.replace(' ', '_'));
            error.addProperty("message", failure.message);
            error.addProperty("description", failure.uiMessage);
            JsonObject envelope = new JsonObject();
            envelope.add("error", error);
            return json(statusFor(failure.message), envelope);
        }
        JsonObject error = new JsonObject();
        error.addProperty("message", failure.message);
        if (failure.reason != null) {
            error.addProperty("reason", failure.reason);
        }
        if (failure.recordingId != 0) {
            error.addProperty("recording_id", failure.recordingId);
        }
        error.addProperty("tag", path);
        error.addProperty("route", baseUrl + url.encodedPath());
        error.addProperty("header_ui", "Ошибка");
        error.addProperty("message_rus", failure.uiMessage);
        if (failure.message.equals("invalid credentials") || failure.message.equals("er billing exception")) {
            // the login screen and the contacts' confirmations show the billing block's message
            JsonObject exception = new JsonObject();
            exception.addProperty("code", failure.reason == null ? "invalid_credentials" : failure.reason);
            exception.addProperty("message", failure.uiMessage);
            error.add("exception", exception);
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", 0);
        result.add("error", error);
        return json(200, result);
    }

    private static int statusFor(String message) {
        switch (message) {
            case "token missing":
            case "token expired":
            case "invalid token":
                return 401;
            case "invalid route":
                return 404;
            case "missing argument":
                return 400;
            default:
                return 403;
        }
    }

    private static String describe(String message) {
        switch (message) {
            case "invalid credentials":
                return "Неверный номер договора или пароль";
            case "invalid pin":
                return "Неверный PIN-код";
            case "insufficient balance":
                return "Недостаточно средств на счёте";
            case "token expired":
                return "Срок действия сессии истёк";
            case "no slots available":
                return "Нет свободных мест для устройств";
            case "no entitlement":
                return "Нет доступа к этому содержимому";
            case "INVALID_CODE":
                return "Неверный код подтверждения";
            default:
                return message;
        }
    }

    /** Ends a handler with an error answer. */
    static final class Failure extends RuntimeException {
        final ServerCall call;
        final String message;
        final String reason;
        final String uiMessage;
        /** The recording that a schedule conflict is with. */
        long recordingId;

        Failure(ServerCall call, String message, String reason, String uiMessage) {
            super(message, null, false, false);
            this.call = call;
            this.message = message;
            this.reason = reason;
            this.uiMessage = uiMessage;
        }
    }
}
