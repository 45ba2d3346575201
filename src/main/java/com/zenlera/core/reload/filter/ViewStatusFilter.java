/*
 * Emits true for each view-status event on the shared reload stream and drops all others, auth
 * events included, so only view-status changes signal a reload.
 */
package com.zenlera.core.reload.filter;

import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.reload2.ReloadEventSource;

public class ViewStatusFilter extends BaseReloadFilter {

    public ViewStatusFilter(ReloadEventSource source) {
        super(source);
    }

    public io.reactivex.Observable<Boolean> matches() {
        return reloadEvents().filter(event -> isViewStatus(event))
                .map(event -> toTrue(event));
    }

	/**
	 * Static because the check uses no filter state, only the event's type.
	 */
	private static boolean isViewStatus(BaseReloadEvent event) throws Exception {
		switch (event.getEventType()) {
			case VIEW_STATUS:
				return true;

			default:
				return false;
		}
	}

	private static Boolean toTrue(BaseReloadEvent event) throws Exception {
		return true;
	}
}
