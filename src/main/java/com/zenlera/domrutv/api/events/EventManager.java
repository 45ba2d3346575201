/*
 * Buffers events in memory and sends them to the server in batches through ApiAccessor. register
 * appends under mLock and triggers a send once ten events are buffered; flushToServer forces a
 * send. A send packages and clears the buffer in one locked step, then posts the JSON. If the
 * request fails, the batch goes back to the front of the buffer. With no network nothing is sent
 * and events keep piling up.
 */
package com.zenlera.domrutv.api.events;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventManager {

    private static final String LOG_TAG = "EventManager";
    /**
     * Send threshold, checked with >=, so a buffer already above ten after failed batches are
     * restored still sends on the next register.
     */
    private static final int BUFFER_SIZE = 10;


    private ApiAccessor mApiAccessor;
    private List<Event> mEvents;
    /**
     * Guards mEvents, which is changed both by register callers and by the Volley error callback.
     */
    private Object mLock = new Object();
    private Context mContext;

    public EventManager(ApiAccessor apiAccessor, Context context) {
        mApiAccessor = apiAccessor;
        mEvents = new ArrayList<>();
        mContext = context;
    }

    public void register(Event event) {
        synchronized (mLock) {
            mEvents.add(event);
            if (mEvents.size() >= BUFFER_SIZE) {
                // Runs while mLock is held; the nested synchronized block in trySendEvents
                // re-enters the same monitor, so it does not deadlock.
                trySendEvents();
            }
            Logger.d(LOG_TAG, "Register event: " + event.toString());
        }
    }

    /**
     * Adapts an event from the core package. A fresh anonymous Event takes its name and timestamp.
     * The payload is turned into JSON with Gson only when getData runs, and becomes an empty
     * object if that JSON cannot be parsed back.
     */
    public void register(final com.zenlera.core.api.events.Event<?> event) {
        Event<EventData> logged = new Event<EventData>(event.name) {
        };
        logged.timestamp = event.timestamp;
        if (event.data != null) {
            logged.setData(new EventData() {
                @Override
                public JSONObject getData() {
                    try {
                        return new JSONObject(new com.google.gson.Gson().toJson(event.data));
                    } catch (JSONException e) {
                        return new JSONObject();
                    }
                }
            });
        }
        register(logged);
    }

    public void flushToServer() {
        trySendEvents();
    }

    private void trySendEvents() {
        if (AppUtils.isNetworkAvailable(mContext)) {
            String sendObject;
            final List<Event> sent;
            synchronized (mLock) {
                // Packaging, copying and clearing share one lock, so an event registered at the
                // same moment is neither dropped between the steps nor split across two batches.
                sendObject = packageEvents();
                sent = new ArrayList<>(mEvents);
                mEvents.clear();
            }
            Logger.d(LOG_TAG, "Events: " + sendObject);
            mApiAccessor.requestLoggingEvents(sendObject,
                    new Response.Listener<Result>() {
                        @Override
                        public void onResponse(Result response) {
                            // The batch was taken out of the buffer when it was packaged. On
                            // error its events are put back for the next attempt.
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            synchronized (mLock) {
                                // Index 0 puts the failed batch ahead of events registered since;
                                // for example, failed [a,b] plus new [c] gives [a,b,c].
                                mEvents.addAll(0, sent);
                            }
                        }
                    });
        }
    }

    private String packageEvents() {
        JSONObject events = new JSONObject();
        JSONArray eventsArray = new JSONArray();
        for (Event event : mEvents) {
            eventsArray.put(event.toJSONObject());
        }
        try {
            events.put("events", eventsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return events.toString();
    }
}
