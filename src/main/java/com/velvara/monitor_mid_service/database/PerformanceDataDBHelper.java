/*
 * Opens the SQLite database "performance_data" at version 1 and creates its single events table
 * when the database file is first created.
 */
package com.velvara.monitor_mid_service.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The "performance_data" database: table events (data_type, data, created_at) that DbAdapter fills
 * and reads.
 */
public class PerformanceDataDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "performance_data";
    private static final int DATABASE_VERSION = 1;

    public PerformanceDataDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id values from being reused after rows are deleted; because all
        // three data columns are NOT NULL, an insert that leaves one out fails.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data_type TEXT NOT NULL,"
                + " data TEXT NOT NULL, created_at INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and creates it again empty, so every stored row is lost
        // whenever the version number rises.
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
