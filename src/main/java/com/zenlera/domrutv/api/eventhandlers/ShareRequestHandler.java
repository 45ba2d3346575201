/*
 * Starts the playback that a share request event asks for. The payload type picks the call. Vod
 * and live go to startAsset with the asset id, the position and a stream type. Catchup goes to
 * startCatchup with the channel number, the start and the position. Chain start does nothing here.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.zenlera.domrutv.api.managers.ShareRequestManager;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.JsonSyntaxException;

public class ShareRequestHandler extends EventHandler {

    public static final String SHARE = "share.request";

    private static final String TYPE_VOD = "vod" , TYPE_LIVE = "live", TYPE_CATCHUP = "catchup";

    private class Share {

        public String type;
        public long asset_id;
        public long lcn;
        public long position;
        public long epg_schedule_item_id;
        /**
         * start is used only for catchup, together with lcn and position.
         */
        public long start;

    }

    private class Parser {
        public String name;
        public Share payload;
    }

    private ShareRequestManager mManager;

    public ShareRequestHandler(EventHandler successor, ShareRequestManager manager) {
        super(successor);
        mManager = manager;
    }

    @Override
    protected void start() {
    }

    @Override
    protected boolean parseMessage(String message) {
        Logger.d("Handler", "ShareRequestHandler");
        try {
                Parser event = mGson.fromJson(message, Parser.class);
            if (event.name.contains(SHARE)) {
                // A share event with no payload returns false, so the successor still gets a
                // chance at it.
                if (event.payload == null) return false;
                // The three checks are independent ifs on exact type strings. An unknown type
                // starts nothing but still returns true, which consumes the message.
                if (event.payload.type.equals(TYPE_VOD))
                    mManager.startAsset(event.payload.asset_id, event.payload.position, VideoPlayerActivity.STREAM_TYPE.VOD);
                if (event.payload.type.equals(TYPE_LIVE))
                    mManager.startAsset(event.payload.asset_id, event.payload.position, VideoPlayerActivity.STREAM_TYPE.LIVE_TV);
                if (event.payload.type.equals(TYPE_CATCHUP))
                   mManager.startCatchup(event.payload.lcn, event.payload.start, event.payload.position);
                return true;
            }
        } catch (JsonSyntaxException e) {
        }
        return false;
    }

}
