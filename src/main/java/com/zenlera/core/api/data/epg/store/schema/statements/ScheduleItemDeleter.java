/*
 * Compiles three delete statements for schedule_item rows when it is bound to a database.
 */
package com.zenlera.core.api.data.epg.store.schema.statements;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class ScheduleItemDeleter {

    private SQLiteDatabase database = null;

    private SQLiteStatement deleteRangeStatement = null;
    private SQLiteStatement deleteExpiredStatement = null;
    private SQLiteStatement deleteAllStatement = null;

    public void bindDatabase(SQLiteDatabase database) {
        this.database = database;

        // The range is half-open: with bounds 100 and 200, a row starting at 100 is removed and a
        // row starting at 200 is kept.
        deleteRangeStatement = database.compileStatement(
            "DELETE FROM schedule_item " +
                "WHERE start_timestamp >= ? " +
                "AND start_timestamp < ?");

        // Matches only rows that ended strictly before the given time.
        deleteExpiredStatement = database.compileStatement(
            "DELETE FROM schedule_item " +
                "WHERE end_timestamp < ?");

        deleteAllStatement = database.compileStatement(
            "DELETE FROM schedule_item");
    }

}
