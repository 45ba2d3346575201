/*
 * Holds the event source each filter subclass reads through reloadEvents, which returns that
 * source's stream directly on every call.
 */
package com.zenlera.core.reload.filter;

import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.reload2.ReloadEventSource;

abstract class BaseReloadFilter {

	private final ReloadEventSource source;

	public BaseReloadFilter(ReloadEventSource source) {
		this.source = source;
	}

	io.reactivex.Observable<BaseReloadEvent> reloadEvents() {
		return source.reloadEvents();
	}
}
