package com.zenlera.domrutv.monitoring;

import com.zenlera.core.api.events.MonitorEvent;

/**
 * Analytics facade; GoogleAnalyticsTracker turns each call into a hit.
 */
public interface AnalyticsTracker {
	void trackScreen(String trackName);

	void trackEvent(String category, String action);

	void trackTimedEvent(String category, String action, String label, long value);

	void trackEventByResId(int categoryResId, String action);

	void trackMonitorEvent(MonitorEvent event);
}
