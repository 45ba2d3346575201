/*
 * Defines the SQLite schema for the EPG cache: a schedule_item table keyed by channel and start
 * time, an epg_segment table, and an index over schedule items. A new database receives the schema
 * through onCreate. Any version upgrade drops everything and rebuilds it, so cached rows do not
 * survive a version change.
 */
package com.zenlera.core.api.data.epg.store.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlera.core.utils.logging.Logger;

public class EpgDatabaseHelper extends SQLiteOpenHelper {

    public EpgDatabaseHelper(Context context) {
        // Version 3; raising this number makes SQLiteOpenHelper call onUpgrade on an existing
        // database.
        super(context, "epg_database", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createSchema(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.tag("EpgStore").d("Upgrade EpgStore db");

        dropSchema(db);
        createSchema(db);
    }

    private void createSchema(SQLiteDatabase db) {
        Logger.tag("EpgStore").d("Create EpgStore database");

        createScheduleTable(db);
        createSegmentTable(db);
        createScheduleIndex(db);
    }

    private void dropSchema(SQLiteDatabase db) {
        Logger.tag("EpgStore").d("Drop EpgStore database");

        // IF EXISTS on each drop lets the rebuild go ahead even when an object was never created.
        dropScheduleIndex(db);
        dropSegmentTable(db);
        dropScheduleTable(db);
    }

    private void createScheduleTable(SQLiteDatabase db) {
        // A second row with the same channel and start time is ignored rather than raising an
        // error. For example, inserting channel 7 at start 1000 twice keeps only the first row.
        db.execSQL("CREATE TABLE " +
            "schedule_item(" +
            "channel_epg_id INTEGER, " +
            "start_timestamp INTEGER, " +
            "end_timestamp INTEGER, " +
            "json_string TEXT, " +
            "PRIMARY KEY (channel_epg_id, start_timestamp), " +
            "UNIQUE (channel_epg_id, start_timestamp) ON CONFLICT IGNORE)");
    }

    private void createSegmentTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " +
            "epg_segment(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "timestamp INTEGER," +
            "year INTEGER," +
            "day INTEGER," +
            "hours_in_segment INTEGER," +
            "segment_index INTEGER," +
            "reloaded INTEGER)");
    }

    private void createScheduleIndex(SQLiteDatabase db) {
        // Orders schedule rows by channel, then by start, then by end.
        db.execSQL("CREATE INDEX schedule_item_index ON schedule_item" +
            "(channel_epg_id, start_timestamp, end_timestamp)");
    }

    private void dropScheduleTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS schedule_item");
    }

    private void dropSegmentTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS epg_segment");
    }

    private void dropScheduleIndex(SQLiteDatabase db) {
        db.execSQL("DROP INDEX IF EXISTS schedule_item_index");
    }
}
