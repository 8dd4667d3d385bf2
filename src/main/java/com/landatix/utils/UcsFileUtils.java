package com.landatix.utils;

import java.io.File;

public class UcsFileUtils {

    /** Size of the file at path in bytes; 0 when there is no such file. */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
