/*
 * Opens the writable EPG database when constructed, and on clear empties both cache tables after
 * binding the prepared statement set to that database.
 */
package com.zenlera.core.api.data.epg.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenlera.core.api.data.epg.store.schema.EpgDatabaseHelper;
import com.zenlera.core.api.data.epg.store.schema.EpgStatementSet;

public class EpgStore {

    private final SQLiteDatabase database;
    private final EpgStatementSet statements = new EpgStatementSet();

    public EpgStore(Context context) {
        database = new EpgDatabaseHelper(context).getWritableDatabase();
    }

    public void clear() {
        statements.attachDatabase(database);
        // A delete with a null where-clause removes every row in its table.
        database.delete("schedule_item", null, null);
        database.delete("epg_segment", null, null);
    }
}
