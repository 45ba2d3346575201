/*
 * Reload event of type MULTISCREEN that carries nothing beyond its type.
 */
package com.zenlera.core.api.events.reload;

public class MultiscreenEvent extends BaseReloadEvent {

    @Override
    protected ReloadEventType provideEventType() {
        return ReloadEventType.MULTISCREEN;
    }
}
