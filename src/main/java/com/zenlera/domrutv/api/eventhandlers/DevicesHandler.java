/*
 * Refreshes the device list when a multiscreen device is bound, unbound or renamed. Each such
 * event calls synchronizedData on the devices manager, and so does chain start. The extid in the
 * payload is only logged. Other names and unparsable JSON pass to the next handler.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.zenlera.domrutv.api.managers.DevicesManager;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.JsonSyntaxException;

public class DevicesHandler extends EventHandler {
    private static final String BOUND = "er.multiscreen.device.bound";
    private static final String UN_BOUND = "er.multiscreen.device.unbound";
    private static final String RENAMED = "er.multiscreen.device.renamed";

    private DevicesManager mManager;

    public DevicesHandler(EventHandler successor, DevicesManager manager) {
        super(successor);
        mManager = manager;
    }

    @Override
    protected boolean parseMessage(String message) {
        Logger.d("Handler", "FavoritesHandler");
        try {
            Parser event = mGson.fromJson(message, Parser.class);
            // All three names trigger the same full sync, so the handler does not tell apart which
            // change happened.
            if (event.name.contains(BOUND) || event.name.contains(UN_BOUND) || event.name.contains(RENAMED)) {
                Logger.d("Handler", event.payload.extid);
                mManager.synchronizedData();
                return true;
            }
        } catch (JsonSyntaxException e) {
        }
        return false;
    }

    @Override
    protected void start() {
        mManager.synchronizedData();
    }

    private class Parser {
        public String name;
        public Payload payload;
    }

    private class Payload {
        String extid;
    }

}
