/*
 * Base of a chain of handlers, each of which tries a JSON message and hands it on if it does not
 * accept it. sendRequest calls parseMessage and passes the message to the successor only when that
 * returns false, so the first handler that returns true ends the walk. startSocket runs start on
 * this handler and then on each successor, starting from the head.
 */
package com.zenlera.domrutv.api.eventhandlers;

import com.google.gson.Gson;

public abstract class EventHandler {

    protected EventHandler successor;
    protected Gson mGson;

    public EventHandler(EventHandler successor) {
        this.successor = successor;
        this.mGson = new Gson();
    }

    /**
     * The default rejects every message, so a subclass that does not override this simply
     * forwards.
     */
    protected boolean parseMessage(String message) {
        return false;
    }

    protected final void sendRequest(String message) {
        boolean result = parseMessage(message);
        if (!result && successor != null) successor.sendRequest(message);
    }

    public void startSocket() {
        start();
        if (successor != null) successor.startSocket();
    }

    protected void start() {

    }

}
