package com.zenlera.core.db;

import android.arch.persistence.room.f;

/**
 * Base for the generated database; the DAOs come through DaoProvider.
 */
public abstract class AppDatabaseImpl extends f implements DaoProvider {
}
