/*
 * Emits true for each view-status event from the source and drops every other event type, auth
 * included. Its logic is the same as ViewStatusFilter's.
 */
package com.zenlera.core.reload.filter;

import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.reload2.ReloadEventSource;

public class ViewStatusOnlyFilter extends BaseReloadFilter {

    public ViewStatusOnlyFilter(ReloadEventSource source) {
        super(source);
    }

    public io.reactivex.Observable<Boolean> matches() {
        return reloadEvents().filter(event -> isViewStatus(event))
                .map(event -> toTrue(event));
    }

	/**
	 * Any event type other than VIEW_STATUS, including AUTH, returns false here.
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
