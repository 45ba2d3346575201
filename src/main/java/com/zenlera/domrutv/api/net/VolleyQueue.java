/*
 * Puts requests on a Volley RequestQueue and tags each one with a tag object private to this
 * wrapper, so stop cancels only the requests added through it. clearCache, by contrast, empties
 * the cache of the whole underlying queue.
 */
package com.zenlera.domrutv.api.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class VolleyQueue implements Queue {

    private RequestQueue mRequestQueue;
    private Object mTag;

    public VolleyQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
        mTag = new Object();
    }

    @Override
    public void add(Request<?> request) {
        request.setTag(mTag);
        mRequestQueue.add(request);
    }

    @Override
    public void stop() {
        mRequestQueue.cancelAll(mTag);
    }

    @Override
    public void clearCache() {
        mRequestQueue.getCache().clear();
    }
}
