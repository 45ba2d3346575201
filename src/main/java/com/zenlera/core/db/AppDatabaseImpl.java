/*
 * Room database type whose DAO getters come from DaoProvider; Room builds its concrete subclass.
 */
package com.zenlera.core.db;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDatabaseImpl extends RoomDatabase implements DaoProvider {
}
