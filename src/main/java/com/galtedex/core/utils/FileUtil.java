package com.galtedex.core.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's file folders, rooted in the app's external files folder (internal files folder when
 * there is no external storage).
 */
public class FileUtil {
    private static final FileUtil INSTANCE = new FileUtil();
    private String rootPath = "";

    public static FileUtil get() {
        return INSTANCE;
    }

    public void init(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        root.mkdirs();
        rootPath = root.getAbsolutePath() + File.separator;
    }

    public String getRootPath() {
        return rootPath;
    }

    /**
     * The last-frame snapshot of a device channel: one file per device and channel, overwritten on
     * each capture and read back as the card's cover.
     */
    public String getVideoSnapPath(String deviceId, String channelId) {
        File dir = new File(rootPath + "snapshot");
        dir.mkdirs();
        return new File(dir, deviceId + "_" + channelId + ".jpg").getAbsolutePath();
    }

    public String getVideoSnapPath(String deviceId, int channelId) {
        return getVideoSnapPath(deviceId, String.valueOf(channelId));
    }

    public boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
