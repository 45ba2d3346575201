/*
 * Contract for the network layer's request queue, which VolleyQueue implements over Volley.
 */
package com.zenlera.domrutv.api.net;

import com.android.volley.Request;

public interface Queue {

    void add(Request<?> request);

    void stop();

    void clearCache();
}
