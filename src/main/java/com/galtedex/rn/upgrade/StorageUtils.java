package com.galtedex.rn.upgrade;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the upgrade download keeps its files: the app's external cache when external storage is
 * mounted, else its internal cache.
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
