package com.talberel.playerlib.utils;

import android.content.Context;

/**
 * The app's own identity, for the player's storage paths.
 */
public class AppUtil {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
