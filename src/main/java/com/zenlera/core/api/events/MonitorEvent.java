/*
 * The shared base for monitoring events. Every subclass is sent under the single event name
 * app.mon and is told apart by MonitorData.subtype. MonitorData fills in the app version from the
 * CoreClient singleton when it is constructed, and the two getType overloads map content or
 * playback kinds to the type labels that subclasses put in their payloads.
 */
package com.zenlera.core.api.events;

import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.CoreClient;
import com.zenlera.core.utils.PlaybackKind;

public class MonitorEvent<D extends MonitorEvent.MonitorData> extends Event<D> {

    /**
     * Passed to Event for every subclass, so the real kind of event lives in data.subtype.
     */
    private static final String EVENT_NAME = "app.mon";

    public MonitorEvent() {
        super(EVENT_NAME);
    }

    public static class MonitorData extends EventData {


        public String subtype;
        public String appversion;
        public String errorMessage;
        public Long time;

        /**
         * Needs CoreClient.getInstance() to be available at construction time. The version comes
         * from the X-App-Version entry, and it falls back to "-1" when AppInfo is null or that key
         * is missing.
         */
        public MonitorData(String subtype) {
            this.subtype = subtype;
            AppInfo info = CoreClient.getInstance().getAppInfo();
            if(info!=null && info.containsKey("X-App-Version")){
                this.appversion = info.get("X-App-Version");
            }else {
                this.appversion = "-1";
            }
        }
    }

    /**
     * MOVIE, SERIAL and EPISODE all map to VOD, CHANNEL maps to live_hls, and SCHEDULE maps to
     * catchup. Any other value gives "default", and a null argument throws NullPointerException at
     * the switch.
     */
    protected String getType(ContentType contentType) {
        switch (contentType){
            case MOVIE:
            case SERIAL:
            case EPISODE:
                return "VOD";
            case CHANNEL:
                return "live_hls";
            case SCHEDULE:
                return "catchup";
            default: return "default";
        }
    }

    /**
     * EPISODE and VOD both give VOD, and each remaining named kind gets its own label. Any other
     * value gives "default", and a null argument throws NullPointerException.
     */
    protected String getType(PlaybackKind playbackKind) {
        switch (playbackKind){
            case EPISODE:
            case VOD:
                return "VOD";
            case LIVE_TV:
                return "live_hls";
            case STARTOVER:
                return "startover";
            case CATCHUP:
                return "catchup";
            case TRAILER:
                return "trailer";
            default: return "default";
        }
    }
}
