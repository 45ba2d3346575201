/*
 * Supplies the stream of reload events that every filter reads from.
 */
package com.zenlera.core.reload2;

import com.zenlera.core.api.events.reload.BaseReloadEvent;

import io.reactivex.Observable;

public interface ReloadEventSource {
	Observable<BaseReloadEvent> reloadEvents();
}
