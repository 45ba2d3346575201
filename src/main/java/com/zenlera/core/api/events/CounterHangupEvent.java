/*
 * A monitoring event with subtype internal.inconsistency whose payload carries a reason string
 * supplied by the caller, alongside the app version.
 */
package com.zenlera.core.api.events;

public class CounterHangupEvent extends MonitorEvent<CounterHangupEvent.HangupData> {

    private static final String EVENT_NAME = "internal.inconsistency";

    public CounterHangupEvent(String reason) {
        setData(new CounterHangupEvent.HangupData(EVENT_NAME, reason));
    }


    public static class HangupData extends MonitorData {

        public final String reason;

        public HangupData(String type, String reason) {
            super(type);
            this.reason = reason;
        }
    }
}
