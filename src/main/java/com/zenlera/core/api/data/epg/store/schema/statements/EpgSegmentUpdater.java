/*
 * Holds a reference to the EPG database once bound and compiles no statements.
 */
package com.zenlera.core.api.data.epg.store.schema.statements;

import android.database.sqlite.SQLiteDatabase;

public class EpgSegmentUpdater {

    private SQLiteDatabase database = null;

    public void bindDatabase(SQLiteDatabase database) {
        this.database = database;
    }

}
