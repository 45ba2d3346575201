/*
 * Feeds incoming messages into the root of a handler chain and restarts the chain. onEvent hands
 * each message to the root, which passes it down until some handler accepts it. reloadData runs
 * every handler's start in chain order.
 */
package com.zenlera.domrutv.api.eventhandlers;

public class EventController implements EventListener {

    private EventHandler mRoot;

    public EventController(EventHandler root) {
        mRoot = root;
    }

    public void onEvent(String message) {
        mRoot.sendRequest(message);
    }

    public void reloadData() {
        mRoot.startSocket();
    }
}
