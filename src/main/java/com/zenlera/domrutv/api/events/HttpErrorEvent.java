/*
 * Reports an HTTP-level failure of a query as an http.error event. HttpErrorData keeps the query,
 * status code and message. Its getData builds JSON with the method, the URL, an error object
 * holding code and message, and the request parameters when there are any.
 */
package com.zenlera.domrutv.api.events;

import com.android.volley.Request;
import com.zenlera.domrutv.api.query.Query;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpErrorEvent extends Event<HttpErrorEvent.HttpErrorData> {

    private static final String EVENT_NAME = "http.error";

    public HttpErrorEvent(Query query, int errorCode, String errorMessage) {
        super(EVENT_NAME);
        setData(new HttpErrorData(query, errorCode, errorMessage));
    }

    public class HttpErrorData extends EventData {

        Query query;
        int errorCode;
        String errorMessage;

        public HttpErrorData(Query query, int errorCode, String errorMessage) {
            this.query = query;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        @Override
        public JSONObject getData() {
            JSONObject data = new JSONObject();
            try {
                // Only GET is named as such; every other method value is written as POST.
                data.put("method", (query.method == Request.Method.GET) ? "GET" : "POST");
                data.put("uri", query.url);
                JSONObject error = new JSONObject();
                error.put("code", errorCode);
                error.put("message", errorMessage);

                data.put("error", error);
                if (query.params != null) {
                    // Parameters become a nested arguments object; a query with null params leaves
                    // the key out entirely.
                    JSONObject jsonArguments = new JSONObject(query.params);
                    data.put("arguments", jsonArguments);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data;
        }
    }
}
