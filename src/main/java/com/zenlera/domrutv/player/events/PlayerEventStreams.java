/*
 * Forwards a DomruPlayer's touch and playback event streams, so code holding this object reaches
 * the same subjects without the rest of the player. TouchEvent pairs a TouchAction with optional
 * arguments, and subscribers tell events apart by getAction.
 */
package com.zenlera.domrutv.player.events;

import com.zenlera.domrutv.player.DomruPlayer;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

public class PlayerEventStreams {

    private final DomruPlayer player;

    public PlayerEventStreams(DomruPlayer player) {
        this.player = player;
    }

    public Subject<TouchEvent> getTouchEvents() {
        return player.getTouchEvents();
    }

    public Observable<DomruPlayer.PlayerEvent> getEvents() {
        return player.getEvents();
    }

    public static class TouchEvent {

        private final TouchAction action;
        private final Object[] args;

        public TouchEvent(TouchAction action, Object... args) {
            this.action = action;
            this.args = args;
        }

        public TouchAction getAction() {
            return action;
        }
    }
}
