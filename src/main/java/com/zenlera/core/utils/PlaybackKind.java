/*
 * Kinds of playback with predicates that group them: LIVE_TV, CATCHUP and STARTOVER count as TV,
 * and INVALID matches none of the four checks.
 */
package com.zenlera.core.utils;

/**
 * Тип воспроизведения
 */
public enum PlaybackKind {
    INVALID,
    VOD,
    TRAILER,
    LIVE_TV,
    CATCHUP,
    EPISODE,
    STARTOVER;

    public boolean isTv() {
        return this == LIVE_TV || this == CATCHUP || this == STARTOVER;
    }

    public boolean isSerial() {
        return this == EPISODE;
    }

    public boolean isMovie() {
        return this == VOD;
    }

    public boolean isTrailer() {
        return this == TRAILER;
    }
}
