/*
 * Holds one analytics event as a name plus a Bundle of parameters; both constructors build the
 * name with String.valueOf, so a TapEvent gives its constant name and a null argument gives the
 * text "null".
 */
package com.zenlera.domrutv.utils.analytics;

import android.os.Bundle;

public class AnalyticsEvent {
    private final String name;
    private final Bundle bundle;

    AnalyticsEvent(TapEvent event, Bundle bundle) {
        this.name = String.valueOf(event);
        this.bundle = bundle;
    }

    AnalyticsEvent(String event, Bundle bundle) {
        this.name = String.valueOf(event);
        this.bundle = bundle;
    }

    public String getName() {
        return name;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
