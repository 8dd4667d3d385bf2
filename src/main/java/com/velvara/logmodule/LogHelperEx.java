/*
 * Static Android logging facade: each level method writes to Logcat when logging is on, and can
 * also append a timestamped copy to a log file under a directory built from the project tag. The
 * five three-argument level methods do the work, and the shorter overloads route through them.
 * File output shares static state: the current File, its open stream and a byte count. These are
 * created on the first save and replaced once the count passes the rotation limit.
 */
package com.velvara.logmodule;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogHelperEx {

    /**
     * Master switch: while false, every level method returns without logging or saving.
     */
    private static boolean isLogEnabled = false;

    private static String projectTag = "DSS";

    private static String s_saveLogFilePath = "/sdcard/" + projectTag + "/log/";

    /**
     * Bytes written to the current file since it was opened, checked against 102400 for rotation.
     */
    private static long saveLogCount = 0;

    /**
     * Chosen lazily on the first save and replaced on rotation; the stream below is opened for it.
     */
    private static File s_file = null;

    private static FileOutputStream s_outStream = null;

    /**
     * True names the file after the project tag; false names each new file by the current time in
     * milliseconds.
     */
    private static boolean s_isSingleFile = true;

    public static void v(String tag, String msg, Throwable e) {
        if (isLogEnabled) {
            // An empty or null tag falls back to projectTag, so the no-tag helpers below log under
            // it.
            if (TextUtils.isEmpty(tag)) {
                tag = projectTag;
            }
            Log.v(tag, msg, e);

            if (isSavleLogTofileEnabled) {
                // Log.getStackTraceString returns an empty string for a null throwable, so the
                // two-argument overloads save only the tagged message line.
                saveLogToFile(("tag:" + tag + "\t" + "log:" + msg + "\n" + Log.getStackTraceString(e)));
            }
        }
    }

    public static void d(String tag, String msg, Throwable e) {
        if (isLogEnabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = projectTag;
            }
            Log.d(tag, msg, e);

            if (isSavleLogTofileEnabled) {
                saveLogToFile(("tag:" + tag + "\t" + "log:" + msg + "\n" + Log.getStackTraceString(e)));
            }
        }
    }

    public static void i(String tag, String msg, Throwable e) {
        if (isLogEnabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = projectTag;
            }
            Log.i(tag, msg, e);

            if (isSavleLogTofileEnabled) {
                saveLogToFile(("tag:" + tag + "\t" + "log:" + msg + "\n" + Log.getStackTraceString(e)));
            }
        }
    }

    public static void w(String tag, String msg, Throwable e) {
        if (isLogEnabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = projectTag;
            }
            Log.w(tag, msg, e);

            if (isSavleLogTofileEnabled) {
                saveLogToFile(("tag:" + tag + "\t" + "log:" + msg + "\n" + Log.getStackTraceString(e)));
            }
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (isLogEnabled) {
            if (TextUtils.isEmpty(tag)) {
                tag = projectTag;
            }
            Log.e(tag, msg, e);

            if (isSavleLogTofileEnabled) {
                saveLogToFile(("tag:" + tag + "\t" + "log:" + msg + "\n" + Log.getStackTraceString(e)));
            }
        }
    }

    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void verbose(String msg) {
        v("", msg);
    }

    public static void debug(String msg) {
        d("", msg);
    }

    public static void info(String msg) {
        i("", msg);
    }

    public static void warn(String msg) {
        w("", msg);
    }

    public static void error(String msg) {
        e("", msg);
    }

    public static void setLogEnabled(boolean enabled) {
        isLogEnabled = enabled;
    }

    public static void setProjectTag(String tag) {
        projectTag = tag;
        // Only files chosen after this call use the new directory; an already chosen file keeps
        // its path.
        s_saveLogFilePath = "/sdcard/" + projectTag + "/log/";
    }

    private static boolean isSavleLogTofileEnabled = false;

    public static void setSaveLogToFileEnabled(boolean enabled) {
        // Both true and false also turn logging on.
        isLogEnabled = true;
        isSavleLogTofileEnabled = enabled;

    }

    public static void setSingleFileSaveLog(boolean isSingleFile) {
        s_isSingleFile = isSingleFile;
    }

    private static void saveLogToFile(String log) {
        String fileName = "";

        // Only on the first save is the directory created; later rotations assume it still exists.
        if (s_file == null) {

            fileName = getFileName();

            File logFile = new File(s_saveLogFilePath);
            if (!logFile.exists()) {
                createFilePath(null, s_saveLogFilePath);

            }

            s_file = new File(fileName);

        }

        try {
            // Rotation: past 102400 bytes the stream is closed and a name is chosen again. In
            // single-file mode that is the same name, so the file starts over; otherwise a new
            // timestamped file is used.
            if (saveLogCount > 1024 * 100) {
                if (s_outStream != null) {
                    s_outStream.close();
                }
                s_file = new File(getFileName());
                s_outStream = null;
                saveLogCount = 0;
            }

            if (s_outStream == null) {

                // Not opened in append mode, so an existing file of that name is truncated when
                // opened.
                s_outStream = new FileOutputStream(s_file);

            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sdf.format(new Date(System.currentTimeMillis()));
            log = date + "\t" + log;
            byte[] bytes = log.getBytes();
            s_outStream.write(bytes);
            // Counts encoded bytes in the platform default charset, not characters.
            saveLogCount += bytes.length;
        } catch (Exception e) {
            // Any write or open failure is printed, and that message is not saved.
            e.printStackTrace();
        }
    }

    private static String getFileName() {
        String fileName = "";
        if (s_isSingleFile) {
            fileName = s_saveLogFilePath + projectTag + ".log";
        } else {
            fileName = s_saveLogFilePath + System.currentTimeMillis() + ".log";
        }
        return fileName;
    }



    // Creates each directory of the slash-separated path one level at a time, below the given parent
    private static boolean createFilePath(File file, String subPath) {
        // For "/sdcard/DSS/log/", the leading slash is dropped, and sdcard, DSS and log are each
        // created in one call, joined to the previous level's path.
        int index = subPath.indexOf("/");
        if (index == -1) {
            // A path with no slash creates nothing, so a last segment without a trailing slash is
            // skipped.
            return false;
        }
        if (index == 0) {
            subPath = subPath.substring(index + 1, subPath.length());

            index = subPath.indexOf("/");

        }

        String path = subPath.substring(0, index);

        File newFile = null;
        if (file == null) {
            newFile = new File(path);
        } else {
            newFile = new File(file.getPath() + "/" + path);
        }

        if (!newFile.exists()) {
            boolean isSuccess = newFile.mkdir();

            if (!isSuccess) {
                return false;
            }
        }

        // Recurses only while text remains after the slash; the returned value reflects this
        // level's directory alone.
        if (index < subPath.length() - 1) {
            createFilePath(newFile, subPath.substring(index + 1, subPath.length()));
        }

        return true;

    }
}
