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

    /** The app's cache folder, with a trailing separator. */
    public String getCachePath() {
        File dir = new File(rootPath, "cache");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The app's photos folder (snapshots taken for presets), with a trailing separator. */
    public String getAppExternalPhotosPath() {
        File dir = new File(rootPath, "photos");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Makes the file (and its folders) unless it exists; true when it exists afterwards. */
    public boolean createOrExistsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Deletes the folder and everything in it. */
    public boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) return true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory() ? !deleteDir(f) : !f.delete()) return false;
            }
        }
        return dir.delete();
    }

    public boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Renames the file at path to newName in the same folder. */
    public boolean rename(String path, String newName) {
        File file = new File(path);
        return file.exists() && file.renameTo(new File(file.getParentFile(), newName));
    }

    /** Byte count as a size with two decimals: B, KB, MB or GB. */
    public String byte2FitMemorySize2(long byteNum) {
        if (byteNum < 0) return null;
        if (byteNum < 1024) return String.format(java.util.Locale.getDefault(), "%.2fB", (double) byteNum);
        if (byteNum < 1048576) return String.format(java.util.Locale.getDefault(), "%.2fKB", byteNum / 1024d);
        if (byteNum < 1073741824) return String.format(java.util.Locale.getDefault(), "%.2fMB", byteNum / 1048576d);
        return String.format(java.util.Locale.getDefault(), "%.2fGB", byteNum / 1073741824d);
    }

    /** The user's own folder (with a trailing separator) under the root, made if missing. */
    private String userDir(String user, String sub) {
        File dir = new File(rootPath + "mediaDir" + File.separator + user + File.separator + sub);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** A new capture file path in the user's picture folder, stamped to the millisecond. */
    public String getCapturePath(String user) {
        return userDir(user, "pic") + new java.text.SimpleDateFormat("yyyy-MM-dd-HH_mm_ss_S", java.util.Locale.US)
                .format(new java.util.Date()) + ".jpg";
    }

    /** The user's video folder, where recordings and downloads are kept. */
    public String getMoviePath(String user) {
        return userDir(user, "video");
    }

    /** Root of the recorded videos (.dav); a converted copy keeps its relative path under getCaptureConvertVideoPath. */
    public String getCaptureVideoPath() {
        return rootPath + "mediaDir";
    }

    /** Root of the videos converted to .mp4. */
    public String getCaptureConvertVideoPath() {
        return rootPath + "mediaConvert";
    }

    /** The folder where record downloads are written while they run. */
    public String getRecordDownloadDir(String user) {
        return userDir(user, "download");
    }

    /** A new recording: the .dav file and its .jpg thumbnail, sharing one timestamp. */
    public String[] createRecordPath(String user) {
        String stamp = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US).format(new java.util.Date());
        String dir = getMoviePath(user);
        return new String[]{dir + stamp + ".dav", dir + stamp + ".jpg"};
    }

    /** True while the storage has room for captures and recordings (at least 10 MB free). */
    public boolean checkSDCard() {
        return new File(rootPath.isEmpty() ? "." : rootPath).getUsableSpace() > 10L * 1024 * 1024;
    }
}
