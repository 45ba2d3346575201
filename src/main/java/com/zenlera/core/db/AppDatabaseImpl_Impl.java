/*
 * Implements the database at schema version 3. Its open helper creates four event tables plus
 * room_master_table and checks the stored identity hash. After a migration, it compares each
 * table's shape with the expected one. The invalidation tracker watches the same four tables, and
 * clearAllTables empties them in one transaction. The two DAO getters each create their DAO once
 * and share it across threads. Table names therefore recur in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, and must be changed together.
 */
package com.zenlera.core.db;

import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.zenlera.core.db.elastic.ElasticEventDao;
import com.zenlera.core.db.elastic.ElasticEventDaoImpl;
import com.zenlera.core.db.events.EventDao;
import com.zenlera.core.db.events.EventDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabaseImpl_Impl extends AppDatabaseImpl {
  /**
   * Set on the first getElasticEventDao call; volatile, so a thread that reads it as non-null
   * without taking the lock also sees a fully built DAO.
   */
  private volatile ElasticEventDao _elasticEventDao;

  /**
   * Same lazy, lock-guarded scheme as _elasticEventDao, used by getRsEventDao.
   */
  private volatile EventDao _eventDao;

  /**
   * Wires the schema callbacks into a RoomOpenHelper and asks the configured factory for the
   * SQLite helper; configuration carries the name and factory set on the builder.
   */
  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 3 and the hash passed after this delegate against the file.
    // A lower stored version runs migrations or, with the holder's destructive fallback,
    // dropAllTables then createAllTables. A different stored hash at the same version makes
    // opening fail.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The two *_events tables hold event text plus a required integer status, and the two
        // *_event tables hold only event_json; AUTOINCREMENT keeps SQLite from handing out a
        // deleted id again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `elastic_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rs_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rs_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_json` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `elastic_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_json` TEXT)");
        // room_master_table keeps a single row whose hash is read back on each open to detect a
        // changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal is the same one passed after the callback at the end of createOpenHelper;
        // change both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"28812bdca322ef1e006ec7047cc2578c\")");
      }

      // Drops every table created in createAllTables, so the data in all four is lost.
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // room_master_table is left in place; createAllTables later overwrites its row through
        // INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `elastic_events`");
        _db.execSQL("DROP TABLE IF EXISTS `rs_events`");
        _db.execSQL("DROP TABLE IF EXISTS `rs_event`");
        _db.execSQL("DROP TABLE IF EXISTS `elastic_event`");
      }

      // RoomOpenHelper calls this once, right after createAllTables on a new file, and it only
      // forwards the event to the builder's callbacks.
      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // mCallbacks may be null; then no callbacks run.
        if (AppDatabaseImpl_Impl.this.mCallbacks != null) {
          // Size is read once before the loop, so a callback appended during this pass is not
          // called now.
          for (int _i = 0, _size = AppDatabaseImpl_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabaseImpl_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Keep the field assignment first; internalInitInvalidationTracker(_db) and the list
        // callbacks run after it and may read it.
        AppDatabaseImpl_Impl.this.mDatabase = _db;
        // Hands the open connection to the invalidation tracker, which watches the tables named in
        // createInvalidationTracker.
        AppDatabaseImpl_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabaseImpl_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabaseImpl_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabaseImpl_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks each table's columns, foreign keys and indices against the live database and throws
      // IllegalStateException on the first mismatch, naming the table and printing both
      // descriptions. Keep these maps in step with the CREATE statements in createAllTables.
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Each Column takes name, SQL type, not-null flag and primary-key position, so id is
        // INTEGER, not null, key position 1, while event is nullable TEXT outside the key.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsElasticEvents = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(3);
        _columnsElasticEvents.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsElasticEvents.put("event", new android.arch.persistence.room.util.TableInfo.Column("event", "TEXT", false, 0));
        _columnsElasticEvents.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysElasticEvents = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesElasticEvents = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoElasticEvents = new android.arch.persistence.room.util.TableInfo("elastic_events", _columnsElasticEvents, _foreignKeysElasticEvents, _indicesElasticEvents);
        // TableInfo.read pulls the live shape of the table; an extra column or a dropped NOT NULL
        // makes equals fail and the method throw.
        final android.arch.persistence.room.util.TableInfo _existingElasticEvents = android.arch.persistence.room.util.TableInfo.read(_db, "elastic_events");
        if (! _infoElasticEvents.equals(_existingElasticEvents)) {
          throw new IllegalStateException("Migration didn't properly handle elastic_events(com.zenlera.core.db.elastic.ElasticEventEntity).\n"
                  + " Expected:\n" + _infoElasticEvents + "\n"
                  + " Found:\n" + _existingElasticEvents);
        }
        // rs_events has exactly the elastic_events shape, so a change to that shape means updating
        // both checks.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsRsEvents = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(3);
        _columnsRsEvents.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRsEvents.put("event", new android.arch.persistence.room.util.TableInfo.Column("event", "TEXT", false, 0));
        _columnsRsEvents.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysRsEvents = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesRsEvents = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoRsEvents = new android.arch.persistence.room.util.TableInfo("rs_events", _columnsRsEvents, _foreignKeysRsEvents, _indicesRsEvents);
        final android.arch.persistence.room.util.TableInfo _existingRsEvents = android.arch.persistence.room.util.TableInfo.read(_db, "rs_events");
        if (! _infoRsEvents.equals(_existingRsEvents)) {
          throw new IllegalStateException("Migration didn't properly handle rs_events(com.zenlera.core.db.recommendation.RsEventEntity).\n"
                  + " Expected:\n" + _infoRsEvents + "\n"
                  + " Found:\n" + _existingRsEvents);
        }
        // Capacity 2 matches the two columns, id and a nullable event_json, that the *_event
        // tables have.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsRsEvent = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
        _columnsRsEvent.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRsEvent.put("event_json", new android.arch.persistence.room.util.TableInfo.Column("event_json", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysRsEvent = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesRsEvent = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoRsEvent = new android.arch.persistence.room.util.TableInfo("rs_event", _columnsRsEvent, _foreignKeysRsEvent, _indicesRsEvent);
        final android.arch.persistence.room.util.TableInfo _existingRsEvent = android.arch.persistence.room.util.TableInfo.read(_db, "rs_event");
        if (! _infoRsEvent.equals(_existingRsEvent)) {
          throw new IllegalStateException("Migration didn't properly handle rs_event(com.zenlera.core.db.recommendation2.RsEventEntity).\n"
                  + " Expected:\n" + _infoRsEvent + "\n"
                  + " Found:\n" + _existingRsEvent);
        }
        // elastic_event is the table ElasticEventDaoImpl reads and writes.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsElasticEvent = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
        _columnsElasticEvent.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsElasticEvent.put("event_json", new android.arch.persistence.room.util.TableInfo.Column("event_json", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysElasticEvent = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesElasticEvent = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoElasticEvent = new android.arch.persistence.room.util.TableInfo("elastic_event", _columnsElasticEvent, _foreignKeysElasticEvent, _indicesElasticEvent);
        final android.arch.persistence.room.util.TableInfo _existingElasticEvent = android.arch.persistence.room.util.TableInfo.read(_db, "elastic_event");
        if (! _infoElasticEvent.equals(_existingElasticEvent)) {
          throw new IllegalStateException("Migration didn't properly handle elastic_event(com.zenlera.core.db.elastic2.ElasticEventEntity).\n"
                  + " Expected:\n" + _infoElasticEvent + "\n"
                  + " Found:\n" + _existingElasticEvent);
        }
      }
    }, "28812bdca322ef1e006ec7047cc2578c");
    // The helper takes configuration.name, so it opens the file named in Room.databaseBuilder, and
    // _openCallback receives its create, upgrade and open events.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name)
        .callback(_openCallback).build();
    // The holder sets no factory on the builder, so Room's default SQLite open-helper factory
    // applies.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the same four tables created in createAllTables; a new table belongs in both places.
    return new InvalidationTracker(this,
        "elastic_events","rs_events","rs_event","elastic_event");
  }

  /**
   * Empties all four tables in one transaction: if any DELETE throws, endTransaction in finally
   * rolls back the earlier ones. AUTOINCREMENT counters are not reset, so new ids keep rising
   * after a clear, and room_master_table is untouched.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, which the
    // holder's builder does not do.
    super.assertNotMainThread();
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `elastic_events`");
      _db.execSQL("DELETE FROM `rs_events`");
      _db.execSQL("DELETE FROM `rs_event`");
      _db.execSQL("DELETE FROM `elastic_event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * The unlocked read returns fast once the DAO exists, and the second null test inside
   * synchronized(this) keeps two racing threads from each building one, so every caller gets the
   * same ElasticEventDaoImpl.
   */
  @Override
  public ElasticEventDao getElasticEventDao() {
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

  /**
   * Same double-checked pattern as getElasticEventDao, building an EventDaoImpl on the first call
   * and returning that instance afterwards.
   */
  @Override
  public EventDao getRsEventDao() {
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
