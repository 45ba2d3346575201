/*
 * Operations on stored ElasticEvent rows: batch insert and delete, fetch up to a limit, and count
 * rows.
 */
package com.zenlera.core.db.elastic;

import java.util.List;

public abstract class ElasticEventDao {

    public abstract void insert(List<ElasticEvent> events);

    public abstract void delete(List<ElasticEvent> events);

    public abstract List<ElasticEvent> getEvents(int limit);

    public abstract int count();
}
