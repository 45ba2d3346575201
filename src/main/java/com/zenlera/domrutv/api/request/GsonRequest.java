/*
 * A Volley request that sends a Query's method, URL and params with the stored auth token as a
 * header, then turns the response body into either a typed server error or a Gson-parsed object.
 * On the worker side, parseNetworkResponse first looks for an "error" object and hands it to
 * RequestUtils.parseServerError. Otherwise it parses with Gson and builds a cache entry from the
 * query's ttl. deliverResponse then passes the result to the listener. Transport failures go
 * through parseNetworkError, which reports them as app events. The token is read from App's data
 * manager on each header build.
 */
package com.zenlera.domrutv.api.request;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.api.events.ApiErrorEvent;
import com.zenlera.domrutv.api.events.HttpErrorEvent;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {
    private static final String LOG_TAG = "LoadObjectRequest";
    /**
     * Receives the parsed result. When it is null, delivery is silently skipped.
     */
    Response.Listener<T> success;
    Query query;

    /**
     * The target type for Gson. It stays null with the three-argument constructor, and a
     * successful response then delivers null.
     */
    Class<T> mClass;

    public GsonRequest(
            Query aQuery,
            Class<T> clazz,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        this(aQuery, listener, errorListener);
        mClass = clazz;
    }

    public GsonRequest(
            Query aQuery,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(aQuery.method, aQuery.url, errorListener);
        success = listener;
        query = aQuery;
        Logger.d("tv.example", "LoadGsonRequest: Url = " + aQuery.url + ", id = " + aQuery.id);
        // Logs only whether a token exists, not its value.
        Logger.d(LOG_TAG, "Token set: " + !TextUtils.isEmpty(App.getDataManager().getToken()));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The server reports failures as an "error" object in the response body
            try {
                // getJSONObject throws when the body is not a JSON object or has no "error" key.
                // The empty catch then lets the body fall through to normal parsing.
                JSONObject serverError = new JSONObject(json).getJSONObject("error");
                if (serverError != null) {
                    Logger.e(LOG_TAG, "Server error | url: " + query.url + " | message: " + serverError.toString() + " | " + response.statusCode);
                    Logger.e(LOG_TAG, "Token set: " + !TextUtils.isEmpty(App.getDataManager().getToken()));
                    VolleyError error = RequestUtils.parseServerError(serverError);
                    registerApiError(serverError);
                    return Response.error(error);
                }
            } catch (Exception ignored) {
            }
            T result = null;
            try {
                if (mClass != null) {
                    result = new Gson().fromJson(json, mClass);
                }
            } catch (JsonSyntaxException e) {
                return Response.error(new ParseError(e));
            }
            // Caching follows the query's ttl in seconds, not the server's headers. A ttl of 0
            // gives no cache entry.
            Cache.Entry entry = RequestUtils.createEntry(response, query.ttl);
            return Response.success(
                    result,
                    entry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new VolleyError(e));
        }
    }

    private void registerApiError(JSONObject serverError) {
        // Errors from the logging endpoint itself are not turned into ApiErrorEvents.
        if (!query.url.equals(ApiQuery.loggingUri())) {
            ApiErrorEvent errorEvent = new ApiErrorEvent(query, serverError);
            App.eventManager().register(errorEvent);
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // HTTP failures that carry a status code are reported as events. The error still goes
        // unchanged to the base handling below.
        if (volleyError != null && volleyError.networkResponse != null) {
            int code = volleyError.networkResponse.statusCode;
            HttpErrorEvent eventError = new HttpErrorEvent(query, code, volleyError.getMessage());
            App.eventManager().register(eventError);
        }
        if (volleyError instanceof NoConnectionError) {
            // Connection loss is also broadcast app-wide with code 5002, the same code
            // RequestUtils.errorCode gives a NoConnectionError.
            Intent intent = new Intent("ru.aximedia.domru_tv.api.action.error.code");
            intent.putExtra("code", 5002);
            App.getInstance().sendBroadcast(intent);

        }

        return super.parseNetworkError(volleyError);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // The base Request returns an immutable empty map, so a fresh HashMap is needed before the
        // token can be added.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        String token = App.getDataManager().getToken();
        // When no token is stored, the request goes out without the auth header.
        if (!TextUtils.isEmpty(token)) {
            headers.put("X-Auth-Token", token);
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes these into the body for POST and PUT queries.
        return query.params;
    }

    @Override
    protected void deliverResponse(T response) {
        if (success != null) {
            success.onResponse(response);

        }
    }
}
