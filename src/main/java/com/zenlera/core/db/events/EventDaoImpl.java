/*
 * Implements the event DAO on a Room database against the rs_event table, with its id and
 * event_json columns. Writes go through insertion and deletion adapters built once in the
 * constructor, and each batch runs in its own transaction so it commits or rolls back as a whole.
 * Reads acquire a pooled query, bind any argument, map cursor rows into Event2 objects, and close
 * the cursor and release the query in a finally block.
 */
package com.zenlera.core.db.events;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class EventDaoImpl extends EventDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfEvent2;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEvent2;

    public EventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Built once and reused for every insert call, with the statement text fixed by
        // createQuery.
        this.__insertionAdapterOfEvent2 = new EntityInsertionAdapter<Event2>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that has the same id, and nullif binds NULL
                // instead of 0, so an Event2 whose id was never set (default 0) is not written
                // with id 0; an event with id 7 replaces any existing row 7.
                return "INSERT OR REPLACE INTO `rs_event`(`id`,`event_json`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Event2 value) {
                // Position 1 feeds the nullif placeholder, so an id of 0 arrives in the table as
                // NULL.
                stmt.bindLong(1, value.getId());
                // A null JSON string has to go through bindNull, and event_json is then stored as
                // NULL.
                if (value.getEventJson() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventJson());
                }
            }
        };
        // Deletion matches on id alone, so the JSON text plays no part in choosing which row is
        // removed.
        this.__deletionAdapterOfEvent2 = new EntityDeletionOrUpdateAdapter<Event2>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `rs_event` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Event2 value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(List<Event2> events) {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; if any insert throws, the whole batch is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfEvent2.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<Event2> events) {
        __db.beginTransaction();
        try {
            // The delete statement runs once per event, and ids that match no row simply remove
            // nothing rather than failing.
            __deletionAdapterOfEvent2.handleMultiple(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Event2> loadEvents(int limit) {
        // With no ORDER BY, SQLite decides which rows fill the limit; a limit of 0 gives an empty
        // list, and in SQLite a negative limit means no upper bound.
        final String _sql = "SELECT * FROM rs_event LIMIT ?";
        // The query object comes from a shared pool and must be released, which the finally block
        // does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if a column is absent.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfEventJson = _cursor.getColumnIndexOrThrow("event_json");
            final List<Event2> _result = new ArrayList<Event2>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Event2 _item;
                _item = new Event2();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpEventJson;
                // A NULL event_json comes back as a null string on the Event2.
                _tmpEventJson = _cursor.getString(_cursorIndexOfEventJson);
                _item.setEventJson(_tmpEventJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT Count(*) FROM rs_event";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT(*) yields exactly one row; the 0 branch only covers a cursor that unexpectedly
            // has no rows.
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
