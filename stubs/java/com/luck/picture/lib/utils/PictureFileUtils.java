// Stand-in for PictureSelector v3 (com.luck.picture.lib): file helpers.
package com.luck.picture.lib.utils;

import java.io.Closeable;

public class PictureFileUtils {
    /** Closes quietly; null is ignored. */
    public static void close(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
