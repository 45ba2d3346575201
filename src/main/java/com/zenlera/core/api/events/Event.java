package com.zenlera.core.api.events;

/**
 * Класс описывает событие. Поле name содержит имя события.
 *
 * @param <T> тип данных события
 */
public abstract class Event<T extends EventData> {

    public final String name;
    public long timestamp;
    public T data;

    public Event(String name) {
        this.name = name;
        // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
        timestamp = System.currentTimeMillis() / 1000;
    }

    public void setData(T data) {
        this.data = data;
    }


}
