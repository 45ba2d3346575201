/*
 * Records a named screen-load monitoring event with an optional asset id and the device
 * orientation, which is read from the Context once, when the event is constructed.
 */
package com.zenlera.core.api.events;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenLoadingTimeMonitoringEvent extends MonitorEvent<MonitorEvent.MonitorData> {

    private static final String LANDSCAPE_ORIENTATION = "landscape";
    private static final String PORTRAIT_ORIENTATION = "portrait";

    public static class ScreenLoadData extends MonitorData {
        public final String orientation;
        public final Long assetId;

        public ScreenLoadData(final String name, final String orientation, final Long assetId) {
            super(name);
            this.orientation = orientation;
            this.assetId = assetId;
        }
    }

    public ScreenLoadingTimeMonitoringEvent(final String name, final Context ctx) {
        // Delegates with a null asset id for screens that are not tied to an asset.
        this(name, null, ctx);
    }

    public ScreenLoadingTimeMonitoringEvent(final String name, final Long assetId, final Context ctx) {
        // ctx must be non-null, and any orientation other than landscape, including an undefined
        // one, is reported as "portrait".
        setData(new ScreenLoadData(
                name,
                ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE_ORIENTATION : PORTRAIT_ORIENTATION,
                assetId
        ));
    }
}
