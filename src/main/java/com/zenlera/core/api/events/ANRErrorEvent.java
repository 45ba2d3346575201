/*
 * A monitoring event whose payload carries only the subtype app.error.anr and the app version that
 * MonitorData fills in, with no further fields.
 */
package com.zenlera.core.api.events;

public class ANRErrorEvent extends MonitorEvent<ANRErrorEvent.ANRErrorData> {

    private static final String EVENT_NAME = "app.error.anr";


    public ANRErrorEvent() {
        setData(new ANRErrorData());
    }


    class ANRErrorData extends MonitorData {

        public ANRErrorData() {
            super(EVENT_NAME);
        }
    }
}
