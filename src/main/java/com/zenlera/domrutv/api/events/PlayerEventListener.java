package com.zenlera.domrutv.api.events;

/**
 * Callback for player state transitions. Implementers receive each new PLAYER_STATE.
 */
public interface PlayerEventListener {
    void changeEvent(PLAYER_STATE state);
}
