/*
 * Kinds of user action: two playback modes, buying, opening a card and sharing.
 */
package com.zenlera.core.check;

public enum UserAction {
    PLAY_HLS,
    PLAY_CATCHUP,
    BUY,
    OPEN_CARD,
    SHARE
}
