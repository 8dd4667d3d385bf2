/*
 * A process-wide singleton over the private SharedPreferences file "dhcommonlib", for string
 * values. The first getInstance call builds it, and later calls ignore their context. Missing keys
 * read back as an empty string, and writes are applied asynchronously.
 */
package com.example.dhcommonlib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the common library (e.g. the stored "HOST_NAME" of the business environment).
 */
public class PreferencesHelper {
    private static PreferencesHelper sInstance;
    private final SharedPreferences sp;

    private PreferencesHelper(Context context) {
        // The application context keeps the singleton from holding the Activity passed to
        // getInstance.
        sp = context.getApplicationContext().getSharedPreferences("dhcommonlib", Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHelper getInstance(Context context) {
        if (sInstance == null) sInstance = new PreferencesHelper(context);
        return sInstance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void set(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
