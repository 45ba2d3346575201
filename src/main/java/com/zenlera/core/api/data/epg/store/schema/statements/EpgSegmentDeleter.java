/*
 * Prepares delete statements for epg_segment rows once it is bound to a database.
 */
package com.zenlera.core.api.data.epg.store.schema.statements;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class EpgSegmentDeleter {

    private SQLiteDatabase database = null;
    private SQLiteStatement deleteBeforeStatement = null;
    private SQLiteStatement deleteAllStatement = null;

    public void bindDatabase(SQLiteDatabase database) {
        this.database = database;
        // AND binds tighter than OR, so with year 2 and day 40 this removes rows whose year is
        // below 2, or whose year is 2 and day is below 40.
        deleteBeforeStatement = database.compileStatement(
            "DELETE FROM epg_segment " +
                "WHERE year < ? " +
                "OR year = ? " +
                "AND day < ?");

        deleteAllStatement = database.compileStatement(
            "DELETE FROM epg_segment");
    }

}
