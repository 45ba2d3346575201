package com.zenlera.core.db.elastic;

import android.arch.persistence.room.b_2;
import android.arch.persistence.room.c;
import android.arch.persistence.room.f;
import android.arch.persistence.room.i;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ElasticEventDaoImpl extends ElasticEventDao {
  private final f __db;

  private final c __insertionAdapterOfElasticEvent;

  private final b_2 __deletionAdapterOfElasticEvent;

  public ElasticEventDaoImpl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfElasticEvent = new c<ElasticEvent>(__db) {
      @Override
      public String a() {
        // nullif turns id 0 into NULL, so a new ElasticEvent (id 0) gets a fresh AUTOINCREMENT id,
        // while id 7 replaces the existing row 7.
        return "INSERT OR REPLACE INTO `elastic_event`(`id`,`event_json`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void a(android.arch.persistence.a.f stmt, ElasticEvent value) {
        stmt.a(1, value.getId());
        // A null JSON takes the one-argument call; the column allows NULL.
        if (value.getEventJson() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getEventJson());
        }
      }
    };
    this.__deletionAdapterOfElasticEvent = new b_2<ElasticEvent>(__db) {
      @Override
      public String a() {
        // Matches by id only; an id with no row deletes nothing.
        return "DELETE FROM `elastic_event` WHERE `id` = ?";
      }

      @Override
      public void a(android.arch.persistence.a.f stmt, ElasticEvent value) {
        stmt.a(1, value.getId());
      }
    };
  }

  @Override
  public void insert(List<ElasticEvent> events) {
    // g() sits in finally so it follows f() even if the adapter throws; h() runs only after the
    // whole list went through.
    __db.f();
    try {
      __insertionAdapterOfElasticEvent.a(events);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(List<ElasticEvent> events) {
    __db.f();
    try {
      __deletionAdapterOfElasticEvent.a(events);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<ElasticEvent> getEvents(int limit) {
    // No ORDER BY, so SQLite picks which rows return; a limit of 0 gives an empty list, a negative
    // one no limit.
    final String _sql = "SELECT * FROM elastic_event LIMIT ?";
    final i _statement = i.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, limit);
    final Cursor _cursor = __db.a(_statement);
    try {
      // Throws IllegalArgumentException if the result lacks either column.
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
        _tmpEventJson = _cursor.getString(_cursorIndexOfEventJson);
        _item.setEventJson(_tmpEventJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup calls run even when a column lookup throws.
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT Count(*) FROM elastic_event";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _result;
      // Returns 0 if the cursor has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }
}
