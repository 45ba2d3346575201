/*
 * Refreshes multiscreen state when it is switched on or off. Both events call synchronizedData on
 * the manager, and so does chain start, so the two names lead to the same action. Names that match
 * neither substring, and unparsable JSON, go to the next handler.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.zenlera.domrutv.api.managers.MultiScreenManager;
import com.google.gson.JsonSyntaxException;

public class MultiScreenHandler extends EventHandler {
    private static final String MULTISCREEN_ENABLED = "er.multiscreen.enabled";
    private static final String MULTISCREEN_DISABLED = "er.multiscreen.disabled";

    private MultiScreenManager mManager;

    public MultiScreenHandler(EventHandler successor, MultiScreenManager manager) {
        super(successor);
        mManager = manager;
    }

    @Override
    protected boolean parseMessage(String message) {
        try {
            Parser event = mGson.fromJson(message, Parser.class);
            if (event.name.contains(MULTISCREEN_ENABLED) || event.name.contains(MULTISCREEN_DISABLED)) {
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

    /**
     * Only the name is read, so any payload in the message is ignored.
     */
    private class Parser {
        public String name;
    }

}
