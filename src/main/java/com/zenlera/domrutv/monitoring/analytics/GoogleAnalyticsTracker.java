/*
 * Sends the app's analytics to Google Analytics through one Tracker configured from the
 * app_tracker XML. Screens become screen-view hits, and plain and timed events become event hits.
 * Monitoring events are turned by buildHit into timing or event hits, and event types it does not
 * match are dropped.
 */
package com.zenlera.domrutv.monitoring.analytics;

import android.app.Application;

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
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public final class GoogleAnalyticsTracker implements AnalyticsTracker {

    private Tracker tracker;
    private GoogleAnalytics analytics;

    public GoogleAnalyticsTracker(Application context, boolean debug) {
        // In a new instance both fields are null, so this block always runs and configures the
        // process-wide GoogleAnalytics instance again.
        if (tracker == null || analytics == null) {
            analytics = GoogleAnalytics.getInstance(context);
            // Dry run is on exactly when debug is false; in dry run the library builds hits
            // without sending them.
            analytics.setDryRun(!debug);
            analytics.enableAutoActivityReports(context);
            // The library takes this period in seconds, so queued hits are dispatched about once a
            // minute.
            analytics.setLocalDispatchPeriod(60);

            tracker = analytics.newTracker(R.xml.app_tracker);
        }
    }

    @Override
    public void trackScreen(String screenName) {
        // The screen name stays set on the tracker, so later hits from it also carry this screen.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void trackEvent(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build()
        );
    }

    @Override
    public void trackTimedEvent(String category, String action, String label, long value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action);
                // A null label or a zero value is left unset, so a value of 0 can never be sent.
                if(label != null) builder.setLabel(label);
                if(value != 0) builder.setValue(value);
        tracker.send(builder.build()
        );
    }

    @Override
    public void trackEventByResId(int categoryResId, String action) {
        // categoryResId must name an existing string resource; otherwise the resource lookup
        // throws.
        trackEvent(App.getInstance().getResources().getString(categoryResId), action);
    }

    @Override
    public void trackMonitorEvent(MonitorEvent event) {
        Map<String, String> hit = buildHit(event);
        // buildHit returns null for event types it does not handle, and those events are skipped.
        if(hit != null) {
            sendHit(hit);
        }
    }

    public void sendHit(Map<String, String> hit) {
        tracker.send(hit);
    }

    // Cuts the uri at its first digit so that ids do not split the statistics.
    private static String normalizeUri(String uri) {
        // Everything from the first digit onward is removed. For example, "/api/v1/channels/42"
        // becomes "/api/v". A null uri stays null.
        return uri == null ? null : uri.replaceAll("[0-9].*$", "");
    }

    /**
     * The order of checks matters. Auth and player events that carry an error message skip their
     * timing branches. A player event with an error then reaches the later PlayerScenarioEvent
     * branch, which sends it without a value.
     */
    private static Map<String, String> buildHit(MonitorEvent event) {

        HitBuilders.TimingBuilder hitBuilder = new HitBuilders.TimingBuilder();

        if (event instanceof HttpTimeMonitoringEvent) {

            HttpTimeMonitoringEvent data = (HttpTimeMonitoringEvent) event;
            // The variable holds the shortened uri for grouping, while the label keeps the full
            // uri.
            return hitBuilder
                    .setCategory(data.data.subtype)
                    .setValue(data.data.time)
                    .setVariable(normalizeUri(data.data.uri))
                    .setLabel(data.data.uri)
                    .build();

        } else if (event instanceof AuthTimeMonitoringEvent &&
                ((AuthTimeMonitoringEvent) event).data.errorMessage == null) {

            AuthTimeMonitoringEvent data = (AuthTimeMonitoringEvent) event;
            return hitBuilder
                    .setCategory("scenario")
                    .setValue(data.data.time)
                    .setVariable(data.data.subtype)
                    .setLabel(data.data.login + ":" + data.data.region)
                    .build();

        } else if (event instanceof PlayerScenarioEvent &&
                ((PlayerScenarioEvent) event).data.errorMessage == null) {

            PlayerScenarioEvent data = (PlayerScenarioEvent) event;
            return hitBuilder
                    .setCategory("scenario")
                    .setValue(data.data.time)
                    .setVariable(data.data.subtype)
                    .setLabel(String.valueOf(data.data.asset_id))
                    .build();

        } else if (event instanceof ScreenLoadingTimeMonitoringEvent) {
            ScreenLoadingTimeMonitoringEvent data = (ScreenLoadingTimeMonitoringEvent) event;
            return hitBuilder
                    .setCategory("screen_v2")
                    .setValue(data.data.time)
                    .setVariable(data.data.subtype)
                    .build();

        } else if (event instanceof RemoteApiErrorEvent) {
            // Remote API errors are labelled with the shortened uri, whereas HttpErrorEvent below
            // keeps the full uri.
            return new HitBuilders.EventBuilder()
                    .setCategory("transport_v2")
                    .setAction(((RemoteApiErrorEvent) event).data.subtype)
                    .setLabel(normalizeUri(((RemoteApiErrorEvent) event).data.uri))
                    .build();

        } else if (event instanceof HttpErrorEvent) {
            return new HitBuilders.EventBuilder()
                    .setCategory("transport_v2")
                    .setAction(((HttpErrorEvent) event).data.subtype)
                    .setLabel(((HttpErrorEvent) event).data.uri)
                    .build();

        } else if (event instanceof PlayerScenarioEvent) {

            // Only player events with an error message get here, so the hit carries no timing
            // value.
            PlayerScenarioEvent data = (PlayerScenarioEvent) event;
            return hitBuilder
                    .setCategory("scenario")
                    .setVariable(data.data.subtype)
                    .setLabel(String.valueOf(data.data.asset_id))
                    .build();

        } else if (event instanceof LongThrobberEvent) {
            // No event data goes into this hit; only its type is reported.
            return new HitBuilders.EventBuilder()
                    .setCategory("internal")
                    .setAction("throbber")
                    .build();
        }

        return null;
    }
}
