/*
 * Builds one Room database file, "ert_database", per holder and exposes it only as a DaoProvider;
 * a schema version with no migration path wipes the stored data.
 */
package com.zenlera.core.db;

import android.arch.persistence.room.Room;
import android.content.Context;

public class AppDatabaseHolder {

    private final AppDatabaseImpl database;

    public AppDatabaseHolder(Context context) {
        database = Room.databaseBuilder(context, AppDatabaseImpl.class, "ert_database")
                .fallbackToDestructiveMigration()
                .build();
    }

    public DaoProvider getDatabase() {
        return database;
    }
}
