/*
 * Reload event of type AUTH that carries nothing beyond its type.
 */
package com.zenlera.core.api.events.reload;

public class AuthEvent extends BaseReloadEvent {

    @Override
    protected ReloadEventType provideEventType() {
        return ReloadEventType.AUTH;
    }
}
