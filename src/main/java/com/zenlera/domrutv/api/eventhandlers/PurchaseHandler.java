/*
 * Refreshes purchases when a purchase event arrives. Any event name containing "purchase" triggers
 * a full synchronizedData on the manager, and so does chain start. The Purchase in the payload is
 * parsed but not read. Other messages go to the successor.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.zenlera.domrutv.api.entity.Purchase;
import com.zenlera.domrutv.api.managers.PurchaseManager;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.JsonSyntaxException;

public class PurchaseHandler extends EventHandler {
    private class Payload {
        Purchase purchase;
    }

    private class Parser {
        public String name;
        public Payload payload;
    }

    private static final String PURCHASE = "purchase";

    private PurchaseManager mManager;

    public PurchaseHandler(EventHandler successor, PurchaseManager manager) {
        super(successor);
        mManager = manager;
    }

    @Override
    protected void start() {
        mManager.synchronizedData();
    }


    @Override
    protected boolean parseMessage(String message) {

        Logger.d("Handler", "PurchaseHandler");
        try {
            Parser event = mGson.fromJson(message, Parser.class);
            // The check is a plain substring match. Every name with "purchase" anywhere in it is
            // consumed here and never reaches handlers later in the chain.
            if (event.name.contains(PURCHASE)) {
                mManager.synchronizedData();
                return true;
            }
        } catch (JsonSyntaxException e) {
        }
        return false;
    }
}
