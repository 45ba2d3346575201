// Stand-in for Google Analytics for Android (com.google.android.gms.analytics.Tracker): takes the
// screen name and the hits the app builds. Hits are dropped: nothing leaves the process.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
    }
}
