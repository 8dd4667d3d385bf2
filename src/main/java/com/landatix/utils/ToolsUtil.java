package com.landatix.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ToolsUtil {

    /**
     * Reads the image file at path and returns its bytes as Base64 text, or null when it cannot be
     * read.
     */
    public static String imageToBase64(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] data = new byte[in.available()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
