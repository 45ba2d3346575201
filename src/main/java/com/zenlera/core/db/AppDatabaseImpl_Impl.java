package com.zenlera.core.db;

import android.arch.persistence.room.d;
import android.arch.persistence.room.h;

import com.zenlera.core.db.elastic.ElasticEventDao;
import com.zenlera.core.db.elastic.ElasticEventDaoImpl;
import com.zenlera.core.db.events.EventDao;
import com.zenlera.core.db.events.EventDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Opens the four event tables and hands out one DAO of each kind per database instance.
 */
public class AppDatabaseImpl_Impl extends AppDatabaseImpl {
  /**
   * Volatile so the unlocked null check in the getters sees a fully built DAO published by another
   * thread.
   */
  private volatile ElasticEventDao _elasticEventDao;

  private volatile EventDao _eventDao;

  @Override
  protected android.arch.persistence.a.c b(android.arch.persistence.room.a_2 configuration) {
    final h _openCallback = new h(configuration, new h.a_2(3) {
      // Creates all four tables. elastic_events/elastic_event and rs_events/rs_event are separate
      // tables with different columns; ElasticEventDaoImpl reads and writes only elastic_event.
      @Override
      public void b(android.arch.persistence.a.b_2 _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `elastic_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT, `status` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `rs_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT, `status` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `rs_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_json` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS `elastic_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_json` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal is the same one passed after the callback at the end of b; change both
        // together.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"28812bdca322ef1e006ec7047cc2578c\")");
      }

      // Drops every table created in b, so the data in all four is lost.
      @Override
      public void a(android.arch.persistence.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `elastic_events`");
        _db.c("DROP TABLE IF EXISTS `rs_events`");
        _db.c("DROP TABLE IF EXISTS `rs_event`");
        _db.c("DROP TABLE IF EXISTS `elastic_event`");
      }

      @Override
      protected void d(android.arch.persistence.a.b_2 _db) {
        // b may be null; then no callbacks run.
        if (AppDatabaseImpl_Impl.this.b != null) {
          for (int _i = 0, _size = AppDatabaseImpl_Impl.this.b.size(); _i < _size; _i++) {
            AppDatabaseImpl_Impl.this.b.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(android.arch.persistence.a.b_2 _db) {
        // Keep the field assignment first; a(_db) and the list callbacks run after it and may read
        // it.
        AppDatabaseImpl_Impl.this.a = _db;
        AppDatabaseImpl_Impl.this.a(_db);
        if (AppDatabaseImpl_Impl.this.b != null) {
          for (int _i = 0, _size = AppDatabaseImpl_Impl.this.b.size(); _i < _size; _i++) {
            AppDatabaseImpl_Impl.this.b.get(_i).b(_db);
          }
        }
      }

      // Checks each table's columns, foreign keys and indices against the live database and throws
      // IllegalStateException on the first mismatch, naming the table and printing both
      // descriptions. Keep these maps in step with the CREATE statements in b.
      @Override
      protected void e(android.arch.persistence.a.b_2 _db) {
        // Map capacity equals the column count: 3 for the status tables, 2 for the event_json
        // tables.
        final HashMap<String, android.arch.persistence.room.b.a_2.a_3> _columnsElasticEvents = new HashMap<String, android.arch.persistence.room.b.a_2.a_3>(3);
        _columnsElasticEvents.put("id", new android.arch.persistence.room.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsElasticEvents.put("event", new android.arch.persistence.room.b.a_2.a_3("event", "TEXT", false, 0));
        _columnsElasticEvents.put("status", new android.arch.persistence.room.b.a_2.a_3("status", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.b.a_2.b_2> _foreignKeysElasticEvents = new HashSet<android.arch.persistence.room.b.a_2.b_2>(0);
        final HashSet<android.arch.persistence.room.b.a_2.d> _indicesElasticEvents = new HashSet<android.arch.persistence.room.b.a_2.d>(0);
        final android.arch.persistence.room.b.a_2 _infoElasticEvents = new android.arch.persistence.room.b.a_2("elastic_events", _columnsElasticEvents, _foreignKeysElasticEvents, _indicesElasticEvents);
        final android.arch.persistence.room.b.a_2 _existingElasticEvents = android.arch.persistence.room.b.a_2.a(_db, "elastic_events");
        if (! _infoElasticEvents.equals(_existingElasticEvents)) {
          throw new IllegalStateException("Migration didn't properly handle elastic_events(com.zenlera.core.db.elastic.ElasticEventEntity).\n"
                  + " Expected:\n" + _infoElasticEvents + "\n"
                  + " Found:\n" + _existingElasticEvents);
        }
        final HashMap<String, android.arch.persistence.room.b.a_2.a_3> _columnsRsEvents = new HashMap<String, android.arch.persistence.room.b.a_2.a_3>(3);
        _columnsRsEvents.put("id", new android.arch.persistence.room.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsRsEvents.put("event", new android.arch.persistence.room.b.a_2.a_3("event", "TEXT", false, 0));
        _columnsRsEvents.put("status", new android.arch.persistence.room.b.a_2.a_3("status", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.b.a_2.b_2> _foreignKeysRsEvents = new HashSet<android.arch.persistence.room.b.a_2.b_2>(0);
        final HashSet<android.arch.persistence.room.b.a_2.d> _indicesRsEvents = new HashSet<android.arch.persistence.room.b.a_2.d>(0);
        final android.arch.persistence.room.b.a_2 _infoRsEvents = new android.arch.persistence.room.b.a_2("rs_events", _columnsRsEvents, _foreignKeysRsEvents, _indicesRsEvents);
        final android.arch.persistence.room.b.a_2 _existingRsEvents = android.arch.persistence.room.b.a_2.a(_db, "rs_events");
        if (! _infoRsEvents.equals(_existingRsEvents)) {
          // rs_events and rs_event map to RsEventEntity classes in different packages, as the two
          // messages show.
          throw new IllegalStateException("Migration didn't properly handle rs_events(com.zenlera.core.db.recommendation.RsEventEntity).\n"
                  + " Expected:\n" + _infoRsEvents + "\n"
                  + " Found:\n" + _existingRsEvents);
        }
        final HashMap<String, android.arch.persistence.room.b.a_2.a_3> _columnsRsEvent = new HashMap<String, android.arch.persistence.room.b.a_2.a_3>(2);
        _columnsRsEvent.put("id", new android.arch.persistence.room.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsRsEvent.put("event_json", new android.arch.persistence.room.b.a_2.a_3("event_json", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.b.a_2.b_2> _foreignKeysRsEvent = new HashSet<android.arch.persistence.room.b.a_2.b_2>(0);
        final HashSet<android.arch.persistence.room.b.a_2.d> _indicesRsEvent = new HashSet<android.arch.persistence.room.b.a_2.d>(0);
        final android.arch.persistence.room.b.a_2 _infoRsEvent = new android.arch.persistence.room.b.a_2("rs_event", _columnsRsEvent, _foreignKeysRsEvent, _indicesRsEvent);
        final android.arch.persistence.room.b.a_2 _existingRsEvent = android.arch.persistence.room.b.a_2.a(_db, "rs_event");
        if (! _infoRsEvent.equals(_existingRsEvent)) {
          throw new IllegalStateException("Migration didn't properly handle rs_event(com.zenlera.core.db.recommendation2.RsEventEntity).\n"
                  + " Expected:\n" + _infoRsEvent + "\n"
                  + " Found:\n" + _existingRsEvent);
        }
        final HashMap<String, android.arch.persistence.room.b.a_2.a_3> _columnsElasticEvent = new HashMap<String, android.arch.persistence.room.b.a_2.a_3>(2);
        _columnsElasticEvent.put("id", new android.arch.persistence.room.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsElasticEvent.put("event_json", new android.arch.persistence.room.b.a_2.a_3("event_json", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.b.a_2.b_2> _foreignKeysElasticEvent = new HashSet<android.arch.persistence.room.b.a_2.b_2>(0);
        final HashSet<android.arch.persistence.room.b.a_2.d> _indicesElasticEvent = new HashSet<android.arch.persistence.room.b.a_2.d>(0);
        final android.arch.persistence.room.b.a_2 _infoElasticEvent = new android.arch.persistence.room.b.a_2("elastic_event", _columnsElasticEvent, _foreignKeysElasticEvent, _indicesElasticEvent);
        final android.arch.persistence.room.b.a_2 _existingElasticEvent = android.arch.persistence.room.b.a_2.a(_db, "elastic_event");
        if (! _infoElasticEvent.equals(_existingElasticEvent)) {
          throw new IllegalStateException("Migration didn't properly handle elastic_event(com.zenlera.core.db.elastic2.ElasticEventEntity).\n"
                  + " Expected:\n" + _infoElasticEvent + "\n"
                  + " Found:\n" + _existingElasticEvent);
        }
      }
    }, "28812bdca322ef1e006ec7047cc2578c");
    final android.arch.persistence.a.c.b_2 _sqliteConfig = android.arch.persistence.a.c.b_2.a(configuration.b).a(configuration.c)
        .a(_openCallback).a();
    final android.arch.persistence.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected d c() {
    // Names the same four tables created in b; a new table belongs in both places.
    return new d(this,
        "elastic_events","rs_events","rs_event","elastic_event");
  }

  @Override
  public ElasticEventDao getElasticEventDao() {
    // Double-checked locking: once the DAO exists the lock is skipped, and the second check under
    // the lock stops two threads from each creating one.
    if (_elasticEventDao != null) {
      return _elasticEventDao;
    } else {
      synchronized(this) {
        if(_elasticEventDao == null) {
          _elasticEventDao = new ElasticEventDaoImpl(this);
        }
        return _elasticEventDao;
      }
    }
  }

  @Override
  public EventDao getRsEventDao() {
    // Same lazy pattern as getElasticEventDao, guarded by the same monitor.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDaoImpl(this);
        }
        return _eventDao;
      }
    }
  }
}
