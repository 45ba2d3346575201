package com.zenlera.core.api.events;

/**
 * Описывает данные события и должен быть расширен для каждого нового типа.
 */
public abstract class EventData {

}
