package com.zenlera.core.api.events.rs.type;

/**
 * How the user changed the volume, as sent in the change-volume event.
 */
public enum VolumeChangeType {
    LOUDER, LOWER, MUTE, UNMUTE
}
