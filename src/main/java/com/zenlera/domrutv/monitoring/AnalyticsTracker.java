/*
 * Declares the analytics calls the app makes. Implementers write the five abstract methods, and
 * the three default methods map other call shapes onto trackEvent or trackTimedEvent.
 */
package com.zenlera.domrutv.monitoring;

import com.zenlera.core.api.events.MonitorEvent;

public interface AnalyticsTracker {
	void trackScreen(String trackName);

	void trackEvent(String category, String action);

	void trackTimedEvent(String category, String action, String label, long value);

	void trackEventByResId(int categoryResId, String action);

	void trackMonitorEvent(MonitorEvent event);

	/**
	 * This two-argument form sends an ordinary event, not a screen view.
	 */
	default void trackScreen(String category, String action) {
		trackEvent(category, action);
	}

	default void sendClickEvent(String category, String action, String label, long value) {
		trackTimedEvent(category, action, label, value);
	}

	default void trackItemClick(String category, String action, String label, long value) {
		trackTimedEvent(category, action, label, value);
	}
}
