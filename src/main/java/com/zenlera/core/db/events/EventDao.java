/*
 * Declares batch insert and delete, limited loading and row counting for stored events.
 */
package com.zenlera.core.db.events;

import java.util.List;

public abstract class EventDao {

    public abstract void insert(List<Event2> events);

    public abstract void delete(List<Event2> events);

    public abstract List<Event2> loadEvents(int limit);

    public abstract int count();

}
