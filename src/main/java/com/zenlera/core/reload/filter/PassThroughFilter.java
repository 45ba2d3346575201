/*
 * Emits true for every event the source delivers, without checking its type, so any reload event
 * at all signals a reload.
 */
package com.zenlera.core.reload.filter;

import com.zenlera.core.api.events.reload.BaseReloadEvent;
import com.zenlera.core.reload2.ReloadEventSource;

public class PassThroughFilter extends BaseReloadFilter {

    public PassThroughFilter(ReloadEventSource source) {
        super(source);
    }

    public io.reactivex.Observable<Boolean> matches() {
        return reloadEvents().map(event -> toTrue(event));
    }

    private static Boolean toTrue(BaseReloadEvent event) throws Exception {
        return true;
    }

}
