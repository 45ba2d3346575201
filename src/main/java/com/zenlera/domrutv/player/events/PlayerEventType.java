/*
 * Kinds of PlayerEvent that DomruPlayer emits on its event subject.
 */
package com.zenlera.domrutv.player.events;

public enum PlayerEventType {
    ON_ERROR,
    ON_COMPLETE,
    ON_SEEK_COMPLETED,
    ON_PREPARED,
    ON_DESTROYED,
    ON_BUFFERING,
    ON_VIDEO_SIZE_CHANGED,
}
