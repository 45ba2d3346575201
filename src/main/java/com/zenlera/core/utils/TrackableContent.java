package com.zenlera.core.utils;

/**
 * Content that the player can name in its analytics title (PlayerTitleFormatter): playback
 * progress items (films and episodes) and broadcasts.
 */
public interface TrackableContent {
}
