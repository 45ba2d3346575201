package com.zenlera.core.api.events;

public enum PlayerState {
    /**
     * Воспроизведение контента.
     */
    PLAYING,
    /**
     * Воспроизведение поставлено на паузу.
     */
    PAUSED,
    /**
     * Воспроизведение контента остановлено.
     */
    STOPPED,
    /**
     * Начата перемотка контента.
     */
    REWIND,
    /**
     * Начата перемотка контента.
     */
    SEEK,
    /**
     * Начата загрузка контента.
     */
    BUFFERING,
    /**
     * Переключение HLS-дорожки.
     */
    HLS_TRACK_SWITCH,
    /**
     * Произошла ошибка при воспроизведении.
     */
    ERROR;

    /**
     * Fixes the string form to the constant name, for example HLS_TRACK_SWITCH.
     */
    @Override
    public String toString() {
        return name();
    }
}
