/*
 * Compiles one insert statement for epg_segment when it is given a database.
 */
package com.zenlera.core.api.data.epg.store.schema.statements;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class EpgSegmentInserter {

    private SQLiteDatabase database = null;
    private SQLiteStatement insertStatement = null;

    public void bindDatabase(SQLiteDatabase database) {
        this.database = database;
        // The six placeholders follow the column list from timestamp through reloaded, and
        // AUTOINCREMENT fills in id.
        insertStatement = database.compileStatement(
            "INSERT INTO epg_segment (timestamp, year, day, hours_in_segment, segment_index, reloaded) " +
                "VALUES (?, ?, ?, ?, ?, ?)");
    }

}
