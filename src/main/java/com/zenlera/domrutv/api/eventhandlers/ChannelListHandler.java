/*
 * Handles channel list events in the handler chain. parseMessage reads the event name from the
 * JSON. For add, remove or update events it asks the channel list manager to reload everything
 * from the server, rather than applying the single id in the payload. Events it does not match,
 * and JSON it cannot parse, go on to the next handler.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.zenlera.domrutv.api.datastorage.CustomChannelsListManager;
import com.google.gson.JsonSyntaxException;

public class ChannelListHandler extends EventHandler {

    private static final String ADD = "channel_lists.add";
    private static final String REMOVE = "channel_lists.removeId";
    private static final String UPDATE = "channel_lists.update";


    private class Payload {
        public long channel_list_id;
    }

    private class Parser {
        public String name;
        public Payload payload;
    }

    CustomChannelsListManager mManager;

    public ChannelListHandler(EventHandler successor, CustomChannelsListManager manager) {
        super(successor);
        mManager = manager;
    }

    @Override
    protected boolean parseMessage(String message) {
        try {
            Parser event = mGson.fromJson(message, Parser.class);


            // Matching uses contains, so any name holding the substring counts. A matched event is
            // consumed even when mManager is null, so no later handler sees it.
            if (event.name.contains(ADD)) {
                 if (mManager != null) {
                 mManager.getDataFromServer();
                 }
                return true;
            }
            if (event.name.contains(REMOVE)) {
                 if (mManager != null) {
                 mManager.getDataFromServer();
                 }
                return true;
            }
            if (event.name.contains(UPDATE)) {
                if (mManager != null) {
                    mManager.getDataFromServer();
                }
                return true;
            }
        } catch (JsonSyntaxException e) {
        }
        return false;
    }

    /**
     * Nothing is loaded at chain start; the list is refreshed only when an event arrives.
     */
    @Override
    protected void start() {

    }

}
