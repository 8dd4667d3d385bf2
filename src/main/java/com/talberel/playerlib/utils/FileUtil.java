/*
 * Builds file paths for snapshots, recordings and other files under external storage, the app
 * cache or the app files directory, and reports free space on external storage, the data partition
 * and memory. Most path builders stamp the name with the current time and pass the full path to
 * createFilePath. That method makes every missing directory before the last '/', so the returned
 * file can be opened at once. Space figures come from StatFs block counts multiplied by the block
 * size.
 */
package com.talberel.playerlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.melrarix.dhtracelogger.DHTraceLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
    public static final String DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();

    public static final String IMAGE_PATH = DCIM + "/Pictures/";
    public static final String VIDEO_PATH = DCIM + "/Records/";

    public static final String PHOTO_END = ".jpg";
    public static final String VIDEO_END = ".dav";

    /**
     * Creates each directory named in path up to its last '/', under rootPath, or from the first
     * segment alone when rootPath is null. It makes the first segment if absent, then recurses on
     * the rest with that directory as root; the final segment counts as a file name and is never
     * created. Returns false when path has no '/' or the first directory cannot be made. Example:
     * "a/b/c.jpg" makes a, recurses on "b/c.jpg" to make a/b, then "c.jpg" has no '/' and stops.
     */
    public static boolean createFilePath(File rootPath, String path) {
        boolean ret = true;
        int index = path.indexOf("/");
        String firstPath;

        if (-1 == index) {
            return false;
        }

        // 是否根目录
        if (0 == index) {
            path = path.substring(index + 1, path.length());
            index = path.indexOf("/");
            if (-1 == index) {
                return false;
            }
        }

        firstPath = path.substring(0, index);
        File tempFile;
        if (rootPath == null) {
            tempFile = new File(firstPath);
        } else {
            tempFile = new File(rootPath.getPath() + "/" + firstPath);
        }
        if (!tempFile.exists()) {
            if (!tempFile.mkdir()) {
                ret = false;
                return ret;
            }
        }
        // Recurses only when text follows this '/', so "a/b/" stops after making b.
        if (index < path.length() - 1) {
            // 子目录的创建结果不影响返回值
            createFilePath(tempFile, path.substring(index + 1, path.length()));
        }

        return ret;
    }

    /**
     * The path builders give DHImage a .jpg name and treat any other value, null included, as
     * video.
     */
    public enum DHFilesType {
        DHImage, DHVideo
    }

    /**
     * Returns
     * <external>/<projectName>/record/<userName>/<yyyy-MM-dd>/<yyyyMMddHHmmss>_image_<deviceID>.jpg,
     * or _video_ with .dav for any other type. Both formats read one Date, so the day folder
     * always matches the timestamp. The folders are created here, but the file itself is not.
     */
    public static String getCaptureAndVideoPath(String projectName, String userName, DHFilesType type, String deviceID) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String retString;
        if (type == DHFilesType.DHImage) {
            retString = getCaptureAndVideoFolder(projectName, userName) + dateFormat.format(date) + File.separator
                    + timeFormat.format(date) + "_image_" + deviceID +  ".jpg";
        } else {
            retString = getCaptureAndVideoFolder(projectName, userName) + dateFormat.format(date) + File.separator
                    + timeFormat.format(date) + "_video_" + deviceID +  ".dav";
        }
        FileUtil.createFilePath(null, retString);
        return retString;
    }

    /**
     * Same layout as the four-argument getCaptureAndVideoPath, except that video ends in .mp4.
     */
    public static String getCaptureAndVideoPathMP4(String projectName, String userName, DHFilesType type, String deviceID) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String str = Environment.getExternalStorageDirectory().getPath();
        String retString;
        if (type == DHFilesType.DHImage) {
            retString = getCaptureAndVideoFolder(projectName, userName) + dateFormat.format(date) + File.separator
                    + timeFormat.format(date) + "_image_" + deviceID +  ".jpg";
        } else {
            retString = getCaptureAndVideoFolder(projectName, userName) + dateFormat.format(date) + File.separator
                    + timeFormat.format(date) + "_video_" + deviceID +  ".mp4";
        }
        FileUtil.createFilePath(null, retString);
        return retString;
    }

    /**
     * Puts the file straight into <external>/<proj>/ with no record, user or day folder. Names
     * resolve to the second, so two calls within one second for the same device and type return
     * the same path.
     */
    public static String getCaptureAndVideoPath(String proj, DHFilesType type, String deviceID) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String retString;
        if (type == DHFilesType.DHImage) {
            retString = getCaptureAndVideoFolder(proj) + dateFormat.format(date) + "_image_" + deviceID +  ".jpg";
        } else {
            retString = getCaptureAndVideoFolder(proj) + dateFormat.format(date) + "_video_" + deviceID +  ".mp4";
        }
        FileUtil.createFilePath(null, retString);
        return retString;
    }

    public static String getCaptureCopyPath(String proj) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String str = Environment.getExternalStorageDirectory().getPath();

        String retString = getCaptureAndVideoFolder(proj) + dateFormat.format(date) + "_image_" +  ".jpg";
        FileUtil.createFilePath(null, retString);
        return retString;
    }

    /**
     * Any '/' inside filename adds folders below core, and createFilePath makes those as well.
     */
    public static String getCommonPath(String proj, String filename) {
        String retString = getCaptureAndVideoFolder(proj) + "core" + File.separator + filename;
        FileUtil.createFilePath(null, retString);

        return retString;
    }

    /**
     * Returns true only when external storage is mounted and has more than 30 MiB (31,457,280
     * bytes) free. Example: 8000 free blocks of 4096 bytes give 32,768,000 bytes and pass; 7000
     * blocks give 28,672,000 bytes and fail.
     */
    public static boolean checkSDCard() {
        boolean ret = false;
        //如果有SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdcardDir.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            long avaliableSize = blockSize * availableBlocks;//可用大小
            if (avaliableSize > 30 * 1024 * 1024) {//大于30M有效
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns ActivityManager's available memory in bytes, or 0 if any step throws, as with a null
     * context.
     */
    public static long getMaxMemoryInfo(Context context) {
        long maxMemory = 0;
        try {
            Runtime.getRuntime().maxMemory();

            // 获取系统可用内存
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(info);
            maxMemory = info.availMem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxMemory;
    }

    /**
     * 获取SD卡可用空间
     */
    public static String getSDAvailableSize(Context context) {
        // Free bytes are the block size times the free blocks. That value is logged and returned
        // as Formatter's human-readable size string.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        DHTraceLogger.INSTANCE.debug("XMemory", "系统剩余内存:" + android.text.format.Formatter.formatFileSize(context,blockSize * availableBlocks));
        return android.text.format.Formatter.formatFileSize(context,blockSize * availableBlocks);
    }

    /**
     * 获取ROM可用空间
     * @return 可用空间大小
     */
    public static long getRomAvailableSize() {
        // Returned unchanged, 1,048,576,000 bytes, when StatFs on the data directory throws.
        long ret = 1000 * 1024 * 1024;
        try {
            File file = Environment.getDataDirectory();
            StatFs statfs = new StatFs(file.getPath());

            // The cast makes the product a long; two int factors would overflow once free space
            // passes about 2 GiB.
            ret = (long) statfs.getBlockSize() * statfs.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String getCaptureAndVideoFolder(String projectName, String userName){
        return Environment.getExternalStorageDirectory().getPath() + File.separator + projectName + File.separator + "record" + File.separator + userName + File.separator;
    }

    public static String getCaptureAndVideoFolder(String proj){
        return Environment.getExternalStorageDirectory().getPath() + File.separator + proj + File.separator;
    }

    //生成抓图文件路径
    public static String createSnapPath() {
        StringBuilder builder = new StringBuilder();
        String imagePath = builder.append(IMAGE_PATH).append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).append(PHOTO_END).toString();
        FileUtil.createFilePath(null, imagePath);

        return imagePath;
    }

    //生成录像文件路径
    public static String[] createRecordPath() {
        // Index 0 is the .dav recording and index 1 is a .jpg with the same timestamp in the same
        // Records folder. The second createFilePath call only finds that folder already made.
        String[] ret = new String[2];
        StringBuilder builder = new StringBuilder();
        String timeStamp = builder.append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).toString();

        ret[0] = new StringBuilder().append(VIDEO_PATH).append(timeStamp).append(VIDEO_END).toString();
        ret[1] = new StringBuilder().append(VIDEO_PATH).append(timeStamp).append(PHOTO_END).toString();

        FileUtil.createFilePath(null, ret[0]);
        FileUtil.createFilePath(null, ret[1]);

        return ret;
    }

    //生成抓图文件路径
    public static String createSnapPath(Context context, String user) {
        StringBuilder builder = new StringBuilder();
        // Below a per-user, per-day folder in the cache directory, the millisecond field in the
        // file name lets captures within the same second get different names.
        String imagePath = builder.append(context.getCacheDir()).append("/mediaDir/").append(user).append("/pic/")
                .append(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).append("/") //第四层按日期(yyyy-MM-dd)
                .append(new SimpleDateFormat("yyyy-MM-dd-HH_mm_ss_S").format(new Date())) //第五层精确到毫秒
                .append(PHOTO_END).toString();
        FileUtil.createFilePath(null, imagePath);

        return imagePath;
    }

    //生成录像文件路径
    public static String[] createRecordPath(Context context) {
        String[] ret = new String[2];
        StringBuilder builder = new StringBuilder();
        String timeStamp = builder.append(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())).toString();

        // Same pair as createRecordPath(), but placed under the app's internal files directory.
        ret[0] = new StringBuilder().append(context.getFilesDir()).append("/Records/").append(timeStamp).append(VIDEO_END).toString();
        ret[1] = new StringBuilder().append(context.getFilesDir()).append("/Records/").append(timeStamp).append(PHOTO_END).toString();

        FileUtil.createFilePath(null, ret[0]);
        FileUtil.createFilePath(null, ret[1]);

        return ret;
    }
}
