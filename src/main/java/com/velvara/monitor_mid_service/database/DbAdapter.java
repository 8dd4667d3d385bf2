/*
 * Stores performance records in the "events" table (data_type, data, created_at) through one
 * shared instance. getInstance(Context, String) must run first; the no-argument form throws until
 * it has. Stored rows are bounded two ways: rows older than LIMIT_DAY days are deleted when the
 * instance is built, and once the database file reaches LIMIT_MEMORY_SIZE megabytes, the oldest
 * LIMIT_ITEM_MAX rows are trimmed before each insert. Queries and deletes key on created_at, so
 * rows that share a timestamp are removed together.
 */
package com.velvara.monitor_mid_service.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

public class DbAdapter {
    private static DbAdapter instance;
    private final static int LIMIT_DAY = 3;
    private final static int LIMIT_MEMORY_SIZE = 32;

    /**
     * Public and mutable; changing it changes how many of the oldest rows each size trim removes.
     */
    public static int LIMIT_ITEM_MAX = 100;

    private final DbParams mDbParams;

    PerformanceDataDBHelper performanceDataDBHelper;

    private final File mDatabaseFile;

    private DbAdapter(Context c, String packageName) {
        mDbParams = DbParams.getInstance(packageName);
        performanceDataDBHelper = new PerformanceDataDBHelper(c);
        // Size checks read this file's length.
        mDatabaseFile = c.getDatabasePath("performance_data");
        deleteDataByDay(LIMIT_DAY);
    }

    /**
     * Get a singleton DbAdapter instance.
     * Initialize the instance if necessary.
     */
    public static DbAdapter getInstance(Context c, String packageName) {
        // Created lazily; later calls ignore their arguments and return the first instance.
        if (null == instance) {
            instance = new DbAdapter(c, packageName);
        }
        return instance;
    }

    /**
     * Get a singleton DbAdapter instance.
     *
     * @throws IllegalStateException if instance is not initialized
     */
    public static DbAdapter getInstance() {
        if (null == instance) {
            throw new IllegalStateException("The static method getInstance(Context context, String packageName) should be called before calling getInstance()");
        }

        return instance;
    }


    public int addJSON(String dataType, String data, long createAt) {
        // The size trim runs before every insert; a nonzero result would skip the insert and
        // return -2.
        if (deleteDataLowMemory() != 0) {
            return -2;
        }
        try {
            SQLiteDatabase db = performanceDataDBHelper.getWritableDatabase();
            ContentValues initialValues = new ContentValues();
            initialValues.put("data_type", dataType);
            initialValues.put("data", data);
            initialValues.put("created_at", createAt);
            // Returns -1 when insert reports failure and 0 once the row is stored; "_id" is passed
            // as the null-column hack.
            if (db.insert("events", "_id", initialValues) == -1) {
                return -1;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            // Insert failures return -1, so callers can tell them apart from success.
            return -1;
        }
        return 0;
    }

    int deleteDataLowMemory() {
        if (belowMemThreshold()) {
            deleteDataByLimit(LIMIT_ITEM_MAX);
        }
        return 0;
    }

    private boolean belowMemThreshold() {
        // 32 * 1024 * 1024 = 33,554,432 bytes, so this returns true once the file reaches that
        // size; a missing file gives false.
        if (mDatabaseFile.exists() && mDatabaseFile.length() >= LIMIT_MEMORY_SIZE * 1024 * 1024) {
            return true;
        }
        return false;
    }


    /**
     * @param dataType type of the stored data
     * @param limit    query limit
     * @return Cursor
     */
    public Cursor queryData(String dataType, int limit) {
        try {
            SQLiteDatabase db = performanceDataDBHelper.getReadableDatabase();
            // Newest first, with the limit appended into the ORDER BY text; the caller owns the
            // returned Cursor and must close it, and null is returned on SQLiteException.
            Cursor c = db.query("events", new String[]{
                            "data_type",
                            "data",
                            "created_at"
                    },
                    "data_type = ?", new String[]{dataType}, null, null,
                    "created_at DESC LIMIT " + limit);
            return c;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * @param dataType type of the stored data
     * @return count of specified data type
     */
    public int queryCount(String dataType) {
        try {
            SQLiteDatabase db = performanceDataDBHelper.getReadableDatabase();
            Cursor c = db.query("events", new String[]{
                            "data_type",
                            "data",
                            "created_at"
                    },
                    "data_type = ?", new String[]{dataType}, null, null, "");
            // The count comes from loading every matching row; 0 is returned on SQLiteException.
            int count = c.getCount();
            c.close();
            return count;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return 0;
        }
    }


    public void deleteDataByLimit(int count) {
        SQLiteDatabase db = performanceDataDBHelper.getReadableDatabase();
        // Selects the oldest count rows so that the last row of this window gives the cutoff
        // timestamp.
        Cursor query = db.query("events", new String[]{
                        "data_type",
                        "data",
                        "created_at"
                },
                null, null, null, null, "created_at ASC LIMIT " + count);
        if (query == null) {
            return;
        }
        if (query.moveToLast()) {
            long aLong = query.getLong(query.getColumnIndex("created_at"));
            // Deletes every row at or before that timestamp, e.g. with 150 rows and count 100 the
            // 100th-oldest time T removes rows up to T, more than 100 if later rows share T; an
            // empty table deletes nothing.
            db.delete("events", "created_at<=?", new String[]{aLong + ""});
        }
        query.close();
    }


    public void deleteDataByDay(long day) {
        SQLiteDatabase db = performanceDataDBHelper.getReadableDatabase();
        // For 3 days, 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, computed in long because day is
        // long; only rows strictly older than the cutoff are deleted.
        long cutOff = System.currentTimeMillis() - day * 24 * 60 * 60 * 1000;
        db.delete("events", "created_at<?", new String[]{cutOff + ""});
    }


    public void deleteData(String[] times) {
        // one placeholder per time value, bound below
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : times) {
            stringBuilder.append("?").append(",");
        }
        String substring = stringBuilder.toString();

        // For three times the loop gives "?,?,?," and this yields "(?,?,?)" by dropping the
        // trailing comma.
        substring = "(" + substring.substring(0, substring.length() - 1) + ")";

        SQLiteDatabase db = performanceDataDBHelper.getReadableDatabase();
        // Removes rows of any data type whose created_at equals one of the given values, with the
        // values bound to the placeholders.
        db.execSQL("DELETE FROM events"
                + " WHERE created_at in "
                + substring, times);
    }
}
