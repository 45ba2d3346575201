/*
 * Generic rs event of any given RsType; other fields come through base setters.
 */
package com.zenlera.core.api.events.rs;

public class DefaultRsEvent extends BaseRsEvent {

    public DefaultRsEvent(RsType rsType) {
        super(rsType);
    }
}
