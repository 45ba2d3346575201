package com.zenlera.domrutv.monitoring.analytics;

import android.app.Application;
import android.content.Context;

import com.zenlera.core.api.events.AuthTimeMonitoringEvent;
import com.zenlera.core.api.events.HttpErrorEvent;
import com.zenlera.core.api.events.HttpTimeMonitoringEvent;
import com.zenlera.core.api.events.LongThrobberEvent;
import com.zenlera.core.api.events.MonitorEvent;
import com.zenlera.core.api.events.PlayerScenarioEvent;
import com.zenlera.core.api.events.RemoteApiErrorEvent;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.h;

import java.util.Map;

/**
 * Turns AnalyticsTracker calls and MonitorEvent objects into hits on one tracker built from
 * R.xml.app_tracker.
 */
public final class GoogleAnalyticsTracker implements AnalyticsTracker {

    private h tracker;
    private d analytics;

    public GoogleAnalyticsTracker(Application context, boolean debug) {
        if (tracker == null || analytics == null) {
            analytics = d.a((Context)context);
            analytics.b(!debug);
            analytics.a(context);
            analytics.b(60);

            tracker = analytics.a(R.xml.app_tracker);
        }
    }

    @Override
    public void trackScreen(String screenName) {
        tracker.a(screenName);
        tracker.a(new e.d().a());
    }

    @Override
    public void trackEvent(String category, String action) {
        tracker.a(new e.a_2()
                .a(category)
                .b(action)
                .a()
        );
    }

    @Override
    public void trackTimedEvent(String category, String action, String label, long value) {
        e.a_2 builder = new e.a_2()
                .a(category)
                .b(action);
                // A null label or a zero value is left out of the hit, so a zero value can never
                // be sent.
                if(label != null) builder.c(label);
                if(value != 0) builder.a(value);
        tracker.a(builder.a()
        );
    }

    @Override
    public void trackEventByResId(int categoryResId, String action) {
        // Needs the App instance to resolve the category string.
        trackEvent(App.getInstance().getResources().getString(categoryResId), action);
    }

    @Override
    public void trackMonitorEvent(MonitorEvent event) {
        Map<String, String> hit = buildHit(event);
        // Events that buildHit does not recognise give null and are dropped.
        if(hit != null) {
            sendHit(hit);
        }
    }

    public void sendHit(Map<String, String> hit) {
        tracker.a(hit);
    }

    // Cuts the uri at its first digit so that ids do not split the statistics.
    private static String normalizeUri(String uri) {
        // For "/api/v3/channels/15" the cut happens at the "3", leaving "/api/v".
        return uri == null ? null : uri.replaceAll("[0-9].*$", "");
    }

    private static Map<String, String> buildHit(MonitorEvent event) {

        e.e_2 hitBuilder = new e.e_2();

        // Branch order matters: a PlayerScenarioEvent without an error takes the timed branch, and
        // one with an error falls through to the later untimed branch.
        if (event instanceof HttpTimeMonitoringEvent) {

            HttpTimeMonitoringEvent data = (HttpTimeMonitoringEvent) event;
            // Carries both the cut and the full uri.
            return hitBuilder
                    .b(data.data.subtype)
                    .a(data.data.time)
                    .a(normalizeUri(data.data.uri))
                    .c(data.data.uri)
                    .a();

        } else if (event instanceof AuthTimeMonitoringEvent &&
                ((AuthTimeMonitoringEvent) event).data.errorMessage == null) {

            // An AuthTimeMonitoringEvent that carries an errorMessage matches no branch and yields
            // null.
            AuthTimeMonitoringEvent data = (AuthTimeMonitoringEvent) event;
            return hitBuilder
                    .b("scenario")
                    .a(data.data.time)
                    .a(data.data.subtype)
                    .c(data.data.login + ":" + data.data.region)
                    .a();

        } else if (event instanceof PlayerScenarioEvent &&
                ((PlayerScenarioEvent) event).data.errorMessage == null) {

            PlayerScenarioEvent data = (PlayerScenarioEvent) event;
            return hitBuilder
                    .b("scenario")
                    .a(data.data.time)
                    .a(data.data.subtype)
                    .c(String.valueOf(data.data.asset_id))
                    .a();

        } else if (event instanceof ScreenLoadingTimeMonitoringEvent) {
            ScreenLoadingTimeMonitoringEvent data = (ScreenLoadingTimeMonitoringEvent) event;
            return hitBuilder
                    .b("screen_v2")
                    .a(data.data.time)
                    .a(data.data.subtype)
                    .a();

        } else if (event instanceof RemoteApiErrorEvent) {
            // Error events use the other builder; this one sends the cut uri, while the HTTP error
            // branch below sends the full uri.
            return new e.a_2()
                    .a("transport_v2")
                    .b(((RemoteApiErrorEvent) event).data.subtype)
                    .c(normalizeUri(((RemoteApiErrorEvent) event).data.uri))
                    .a();

        } else if (event instanceof HttpErrorEvent) {
            return new e.a_2()
                    .a("transport_v2")
                    .b(((HttpErrorEvent) event).data.subtype)
                    .c(((HttpErrorEvent) event).data.uri)
                    .a();

        } else if (event instanceof PlayerScenarioEvent) {

            // Reached only when errorMessage is set, since the earlier branch takes the rest; no
            // time is sent.
            PlayerScenarioEvent data = (PlayerScenarioEvent) event;
            return hitBuilder
                    .b("scenario")
                    .a(data.data.subtype)
                    .c(String.valueOf(data.data.asset_id))
                    .a();

        } else if (event instanceof LongThrobberEvent) {
            return new e.a_2()
                    .a("internal")
                    .b("throbber")
                    .a();
        }

        return null;
    }
}
