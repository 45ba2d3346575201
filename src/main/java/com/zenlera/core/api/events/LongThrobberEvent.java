/*
 * A monitoring event with subtype throbber and no extra payload fields. Assigning data directly
 * has the same effect as setData, which only stores the reference.
 */
package com.zenlera.core.api.events;

public class LongThrobberEvent extends MonitorEvent<LongThrobberEvent.HangupData> {

    public static final String SUBTYPE = "throbber";

    public static class HangupData extends MonitorData {

        public HangupData(String type) {
            super(type);
        }
    }

    public LongThrobberEvent() {
        this.data = new HangupData(SUBTYPE);
    }

}
