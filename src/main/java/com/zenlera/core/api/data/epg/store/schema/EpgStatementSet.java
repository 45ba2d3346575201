/*
 * Groups the six prepared-statement holders for EPG segments and schedule items, so one call can
 * point them all at a database. attachDatabase hands the same SQLiteDatabase to each holder, and
 * the deleters and inserters compile their SQL at that moment, so the database must already be
 * open.
 */
package com.zenlera.core.api.data.epg.store.schema;

import android.database.sqlite.SQLiteDatabase;

import com.zenlera.core.api.data.epg.store.schema.statements.EpgSegmentDeleter;
import com.zenlera.core.api.data.epg.store.schema.statements.EpgSegmentInserter;
import com.zenlera.core.api.data.epg.store.schema.statements.EpgSegmentUpdater;
import com.zenlera.core.api.data.epg.store.schema.statements.ScheduleItemDeleter;
import com.zenlera.core.api.data.epg.store.schema.statements.ScheduleItemInserter;
import com.zenlera.core.api.data.epg.store.schema.statements.ScheduleItemUpdater;

public class EpgStatementSet {

    private final EpgSegmentDeleter segmentDeleter = new EpgSegmentDeleter();
    private final ScheduleItemDeleter scheduleDeleter = new ScheduleItemDeleter();
    private final EpgSegmentInserter segmentInserter = new EpgSegmentInserter();
    private final ScheduleItemInserter scheduleInserter = new ScheduleItemInserter();
    private final EpgSegmentUpdater segmentUpdater = new EpgSegmentUpdater();
    private final ScheduleItemUpdater scheduleUpdater = new ScheduleItemUpdater();

    /**
     * Calling this again rebinds every holder and recompiles its statements against the database
     * given.
     */
    public void attachDatabase(SQLiteDatabase database) {
        segmentDeleter.bindDatabase(database);
        scheduleDeleter.bindDatabase(database);
        segmentInserter.bindDatabase(database);
        scheduleInserter.bindDatabase(database);
        segmentUpdater.bindDatabase(database);
        scheduleUpdater.bindDatabase(database);
    }
}
