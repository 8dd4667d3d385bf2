package com.galtedex.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * App preferences. Keys are stored under the phone id set with setIMEI, so keys such as
 * "-devices_pwds" become "&lt;id&gt;-devices_pwds".
 */
public class PreferencesHelper {
    private static final String FILE = "dh_preferences";
    private static final String KEY_IMEI = "IMEI";
    private static final String KEY_VERSION = "SHARED_PREFERENCES_VERSION";
    private static final int VERSION = 1;
    private static PreferencesHelper sInstance;
    private final SharedPreferences sp;
    private String imei = "";

    private PreferencesHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        imei = sp.getString(KEY_IMEI, "");
    }

    public static synchronized PreferencesHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesHelper(context != null ? context : Utils.getApp());
        }
        return sInstance;
    }

    /** The phone id: the stored one, or a new random id (no IMEI is readable by apps). */
    public static String initIMEI(Context context) {
        String id = getInstance(context).sp.getString(KEY_IMEI, "");
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
    }

    public void setIMEI(String imei) {
        this.imei = imei == null ? "" : imei;
        sp.edit().putString(KEY_IMEI, this.imei).apply();
    }

    /** Records the layout version of the stored keys. */
    public void updateSharedPreferencesVersion() {
        if (sp.getInt(KEY_VERSION, 0) != VERSION) {
            sp.edit().putInt(KEY_VERSION, VERSION).apply();
        }
    }

    private String key(String key) {
        return imei + key;
    }

    public String getString(String key) {
        return sp.getString(key(key), "");
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key(key), def);
    }

    public void set(String key, String value) {
        sp.edit().putString(key(key), value).apply();
    }

    public void set(String key, boolean value) {
        sp.edit().putBoolean(key(key), value).apply();
    }
}
