/*
 * Receives a raw event message as a string.
 */
package com.zenlera.domrutv.api.eventhandlers;

public interface EventListener {
    void onEvent(String message);
}
