/*
 * Compiles the insert statement for schedule_item rows when it is bound to a database.
 */
package com.zenlera.core.api.data.epg.store.schema.statements;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class ScheduleItemInserter {

    private SQLiteDatabase database = null;
    private SQLiteStatement insertStatement = null;

    public void bindDatabase(SQLiteDatabase database) {
        this.database = database;

        // OR IGNORE skips a row whose channel and start time already exist, instead of failing the
        // statement.
        insertStatement = database.compileStatement(
            "INSERT OR IGNORE " +
                "INTO schedule_item (channel_epg_id, start_timestamp, end_timestamp, json_string) " +
                "VALUES (?, ?, ?, ?)");
    }

}
