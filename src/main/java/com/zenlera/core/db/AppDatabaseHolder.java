package com.zenlera.core.db;

import android.arch.persistence.room.e;
import android.content.Context;

public class AppDatabaseHolder {

    private final AppDatabaseImpl database;

    /**
     * Builds the database stored in the file ert_database; callers only get the DaoProvider view.
     */
    public AppDatabaseHolder(Context context) {
        database = e.a(context, AppDatabaseImpl.class, "ert_database")
                .a()
                .b();
    }

    public DaoProvider getDatabase() {
        return database;
    }
}
