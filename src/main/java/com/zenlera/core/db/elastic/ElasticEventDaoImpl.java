/*
 * Runs the ElasticEventDao operations against the elastic_event table only, through the
 * RoomDatabase passed to the constructor. Writes go through two prepared-statement adapters, with
 * each batch inside one transaction. Reads acquire a pooled query, map cursor rows to ElasticEvent
 * objects, and release both cursor and query in finally.
 */
package com.zenlera.core.db.elastic;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ElasticEventDaoImpl extends ElasticEventDao {
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR REPLACE used by insert; bind fills the id and event_json placeholders for
   * each item in turn.
   */
  private final EntityInsertionAdapter __insertionAdapterOfElasticEvent;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfElasticEvent;

  public ElasticEventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfElasticEvent = new EntityInsertionAdapter<ElasticEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns the next id, while any other id
        // replaces the row that has it; for example id 0 adds a new row and id 7 overwrites row 7.
        // The new ids are not copied back into the objects.
        return "INSERT OR REPLACE INTO `elastic_event`(`id`,`event_json`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, ElasticEvent value) {
        stmt.bindLong(1, value.getId());
        if (value.getEventJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventJson());
        }
      }
    };
    // Deletes match on id alone, so an object still holding id 0 removes nothing.
    this.__deletionAdapterOfElasticEvent = new EntityDeletionOrUpdateAdapter<ElasticEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `elastic_event` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, ElasticEvent value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(List<ElasticEvent> events) {
    // endTransaction() sits in finally so it follows beginTransaction() even if the adapter
    // throws; setTransactionSuccessful() runs only after the whole list went through.
    __db.beginTransaction();
    try {
      __insertionAdapterOfElasticEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<ElasticEvent> events) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item inside the transaction, so a failure partway
      // undoes the deletions already made.
      __deletionAdapterOfElasticEvent.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ElasticEvent> getEvents(int limit) {
    // There is no ORDER BY, so SQLite decides which rows come back; a limit of 0 gives an empty
    // list and a negative limit returns every row.
    final String _sql = "SELECT * FROM elastic_event LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEventJson = _cursor.getColumnIndexOrThrow("event_json");
      final List<ElasticEvent> _result = new ArrayList<ElasticEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ElasticEvent _item;
        _item = new ElasticEvent();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEventJson;
        // A NULL event_json comes back from the cursor as a null string.
        _tmpEventJson = _cursor.getString(_cursorIndexOfEventJson);
        _item.setEventJson(_tmpEventJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor frees the result set, and release returns the query object to Room's
      // pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT Count(*) FROM elastic_event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Count(*) always yields one row; the 0 branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
