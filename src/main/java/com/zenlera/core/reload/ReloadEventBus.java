package com.zenlera.core.reload;

import com.zenlera.core.api.events.reload.BaseReloadEvent;

import io.reactivex.j.b_2;

/**
 * Event bus for reload events
 */
public class ReloadEventBus {
    private b_2<BaseReloadEvent> subject;

    public ReloadEventBus() {
        subject = b_2.a();
    }

    /**
     * Posting hands the event to the same subject that getSubject returns, so subscribers must
     * take it from there.
     */
    public void post(BaseReloadEvent event) {
        subject.onNext(event);
    }

    public b_2<BaseReloadEvent> getSubject() {
        return subject;
    }
}
