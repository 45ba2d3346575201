/*
 * Wraps a failed API call as an api.error event. The constructor stores the query and the server's
 * error object in an inner ApiErrorData. Its getData builds the JSON only when it is called, with
 * the HTTP method, the URL, the error and, when present, the request parameters.
 */
package com.zenlera.domrutv.api.events;

import com.android.volley.Request;
import com.zenlera.domrutv.api.query.Query;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorEvent extends Event<ApiErrorEvent.ApiErrorData> {

    private static final String EVENT_NAME = "api.error";

    public ApiErrorEvent(Query query, JSONObject error) {
        super(EVENT_NAME);
        setData(new ApiErrorData(query, error));
    }

    public class ApiErrorData extends EventData {

        Query query;
        JSONObject error;

        public ApiErrorData(Query query, JSONObject error) {
            this.query = query;
            this.error = error;
        }

        @Override
        public JSONObject getData() {
            JSONObject data = new JSONObject();
            try {
                // Only GET is named as such; any other method value is written as POST.
                data.put("method", (query.method == Request.Method.GET) ? "GET" : "POST");
                data.put("uri", query.url);
                data.put("error", error);
                if (query.params != null) {
                    JSONObject jsonArguments = new JSONObject(query.params);
                    data.put("arguments", jsonArguments);
                }
            } catch (JSONException e) {
                // A JSONException stops filling at the failing key, and the fields already put are
                // still returned.
                e.printStackTrace();
            }
            return data;
        }
    }
}
