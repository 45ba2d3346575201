/*
 * Relays reload events from post to every subscriber of one shared PublishSubject; a subscriber
 * receives only the events posted after it subscribes.
 */
package com.zenlera.core.reload;

import com.zenlera.core.api.events.reload.BaseReloadEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * Event bus for reload events
 */
public class ReloadEventBus {
    private PublishSubject<BaseReloadEvent> subject;

    public ReloadEventBus() {
        subject = PublishSubject.create();
    }

    public void post(BaseReloadEvent event) {
        subject.onNext(event);
    }

    /**
     * Returns the subject itself, so any holder can emit into the bus or complete it, not only
     * subscribe.
     */
    public PublishSubject<BaseReloadEvent> getSubject() {
        return subject;
    }
}
