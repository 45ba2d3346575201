// Stand-in for Google Analytics for Android (com.google.android.gms.analytics.HitBuilders): the
// builders of event, screen view, timing and exception hits; each builds the hit's parameters as
// a map for Tracker.send.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder> {

        private final Map<String, String> params = new HashMap<>();

        @SuppressWarnings("unchecked")
        protected T set(String name, String value) {
            params.put(name, value);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            set("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("eventCategory", category);
        }

        public EventBuilder setAction(String action) {
            return set("eventAction", action);
        }

        public EventBuilder setLabel(String label) {
            return set("eventLabel", label);
        }

        public EventBuilder setValue(long value) {
            return set("eventValue", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            set("hitType", "screenview");
        }
    }

    /** The older name of ScreenViewBuilder. */
    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {

        public AppViewBuilder() {
            set("hitType", "screenview");
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {

        public TimingBuilder() {
            set("hitType", "timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("timingCategory", category);
        }

        public TimingBuilder setVariable(String variable) {
            return set("timingVar", variable);
        }

        public TimingBuilder setValue(long value) {
            return set("timingValue", Long.toString(value));
        }

        public TimingBuilder setLabel(String label) {
            return set("timingLabel", label);
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {

        public ExceptionBuilder() {
            set("hitType", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return set("exDescription", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return set("exFatal", fatal ? "1" : "0");
        }
    }
}
