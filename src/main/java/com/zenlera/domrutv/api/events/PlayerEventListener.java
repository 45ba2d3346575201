package com.zenlera.domrutv.api.events;

import com.zenlera.core.api.events.PlayerState;

/**
 * Callback for player state transitions. Implementers receive each new PlayerState.
 */
public interface PlayerEventListener {
    void changeEvent(PlayerState state);
}
