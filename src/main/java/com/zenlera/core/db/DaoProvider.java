/*
 * Supplies the two event DAOs; AppDatabaseImpl_Impl creates each lazily and returns one shared
 * instance.
 */
package com.zenlera.core.db;

import com.zenlera.core.db.elastic.ElasticEventDao;
import com.zenlera.core.db.events.EventDao;

public interface DaoProvider {
    ElasticEventDao getElasticEventDao();

    EventDao getRsEventDao();
}
