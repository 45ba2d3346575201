/*
 * Applies recording schedule changes from events. A schedule add passes the recording id to
 * addRecord, and a cancel passes it to cancelRecord. Chain start runs a full sync on the manager.
 * Messages with other names, and bad JSON, go to the successor.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.zenlera.domrutv.api.managers.RecordsManager;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.JsonSyntaxException;

public class RecordsHandler extends EventHandler {
    private static final String RECORD_ADD = "rdvr.schedule.add";
    private static final String RECORD_CANCEL = "rdvr.schedule.cancel";

    private class Payload {
        public long recording_id;
    }

    private class Parser {
        public String name;
        public Payload payload;
    }

    private RecordsManager mManager;

    public RecordsHandler(EventHandler successor, RecordsManager manager) {
        super(successor);
        mManager = manager;
    }

    @Override
    protected void start() {
        mManager.synchronizedData();
    }


    @Override
    protected boolean parseMessage(String message) {
        Logger.d("Handler", "RecordsHandler");
        try {
            Parser event = mGson.fromJson(message, Parser.class);
            // The add check runs first, so a name containing both substrings is treated as an add.
            if (event.name.contains(RECORD_ADD)) {
                mManager.addRecord(event.payload.recording_id);
                return true;
            }
            if (event.name.contains(RECORD_CANCEL)) {
                mManager.cancelRecord(event.payload.recording_id);
                return true;
            }
        } catch (JsonSyntaxException e) {
        }
        return false;
    }

}
