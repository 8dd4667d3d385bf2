/*
 * Helpers for a trace logger: they build log and zip folder paths under a caller-given root, turn
 * throwables into text, assemble a device-info header for log files, measure, list, sort and
 * delete files and folders, and make short random codes. The path helpers only join strings and
 * read the mutable folder-name vars on every call, so changing a var changes later paths. The
 * header gathers values from Build, /proc/meminfo, StatFs, display metrics and the package
 * manager. deleteFolder hands files to deleteFile and folders to deleteDirectory, which recurses
 * through deleteFile.
 */
package com.melrarix.dhtracelogger.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Environment
import android.os.StatFs
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.util.Collections
import java.util.Comparator

object DHTraceLogUtils {

    const val MAX_LOG_LEN = 30000
    /**
     * Separator written after each header field.
     */
    private var SPLICHAR = "\n"
    var INNER_LOG_FILE_FOLDER = "TraceLogger"
    var THIRD_LOG_FILE_FOLDER = "ThirdLogger"
    var INNER_LOG_ZIP_FOLDER = "LoggerZIP"
    var INNER_LOG_ZIP_AUTO_FOLDER = "AutoLoggerZIP"
    var INNER_LOG_ZIPFILE_NAME_FORMAT = "DHTraceLogger-%s-%s-%s-%s.zip"
    var ROOT_LOG_FILE_FOLDER = "DHTraceLogger"
    /**
     * An Int holding 104857600, which is 100 MiB in bytes.
     */
    var INNER_LOG_ZIP_MAX_SIZE = 100 * 1024 * 1024
    const val DEFAULT_TOTAL_MAX_BYTES = 50L * 1024L * 1024L
    const val FLAG_MSG = "dhtrace-flag-1"
    const val FLAG_FORCE_MSG = "dhtrace-flag-2"
    const val MAX_BATCH_LOGS = 100
    const val DEFAULT_TOTAL_AUTO_EXPORT_MAX_BYTES = 5L * 1024L * 1024L
    const val SCHEDULE_DELAY_TIME = 60
    const val SCHEDULE_AUTO_EXPORT_DELAY_TIME = 300
    const val DEFAULT_FILE_CACHE_FLAG = "default_file_cache_flag"
    const val DEFAULT_TOTAL_FILE_COUNT = 7

    var ZIP_LOCAL_MSG_CODE = 100
    var ZIP_SERVICE_MSG_CODE = 101
    var LOG_EXPORT_SUCCESS = 1000

    /**
     * For root "/sdcard/app" this gives "/sdcard/app/DHTraceLogger/TraceLogger".
     */
    fun getInnerLogFolderPath(loggerPath: String): String =
            loggerPath + File.separator + ROOT_LOG_FILE_FOLDER + File.separator + INNER_LOG_FILE_FOLDER

    fun getAllLogFolderPath(loggerPath: String): String = loggerPath + File.separator + ROOT_LOG_FILE_FOLDER

    /**
     * The zip folders sit directly under the given root, not inside ROOT_LOG_FILE_FOLDER as the
     * inner and third-party log folders do.
     */
    fun getInnerLogZipFolderPath(loggerPath: String): String =
            loggerPath + File.separator + INNER_LOG_ZIP_FOLDER

    fun getInnerAutoLogZipFolderPath(loggerPath: String): String =
            loggerPath + File.separator + INNER_LOG_ZIP_AUTO_FOLDER

    fun getThirdLogFolderPath(loggerPath: String): String =
            loggerPath + File.separator + ROOT_LOG_FILE_FOLDER +
                    File.separator + THIRD_LOG_FILE_FOLDER

    /**
     * A null throwable yields an empty string, not "null".
     */
    fun getStackTraceString(tr: Throwable?): String {
        if (tr == null) {
            return ""
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        tr.printStackTrace(pw)
        // Flush so the whole trace is in the StringWriter before it is read.
        pw.flush()
        return sw.toString()
    }

    /**
     * With a null context the screen, identifier and version lines are left out; the rest are
     * always written.
     */
    fun getLogFileDeviceInfoHeader(context: Context?): String {
        val buffer = StringBuilder().apply {
            append("OsVersion:").append("Android ").append(Build.VERSION.RELEASE).append(SPLICHAR)
            append("OSModel:").append(Build.MODEL).append(SPLICHAR)
            append("CPU:").append(getCPUABI()).append(SPLICHAR)
            append("Memory:").append(getTotalMemory()).append("G").append(SPLICHAR)
            append("DiskSpace:").append(getStorageSize()).append("G").append(SPLICHAR)

            context?.run {
                append("ScreenPix:").append(getScreenSize(this)).append(SPLICHAR)
                append("AppIdentifier:").append(context.packageName).append(SPLICHAR)
                append("AppVersion:").append(getAppVersion(context)).append(SPLICHAR)
            }

            // The second separator leaves a blank line between the header and what follows.
            append("LogVersion:").append("3.0.3").append(SPLICHAR)
                    .append(SPLICHAR)
        }
        return buffer.toString()
    }

    private fun getCPUABI(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The first entry is the device's preferred ABI.
            Build.SUPPORTED_ABIS[0]
        } else {
            Build.CPU_ABI
        }
    }

    /**
     * Reads only the first line of /proc/meminfo, e.g. "MemTotal: 3848292 kB", which splits into
     * ["MemTotal:", "3848292", "kB"]; index 1 divided by 1000000 with integer division gives 3.
     * Under 1000000 kB, or any read or parse error, yields 0.
     */
    private fun getTotalMemory(): Long {
        return try {
            val reader = BufferedReader(FileReader("/proc/meminfo"), 8192)
            val line = reader
                    .readLine()
            val memTotalKb = line.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            (Integer.parseInt(memTotalKb) / 1000000).toLong().apply {
                reader.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Reports whole decimal gigabytes, truncated: 64000000000 total bytes gives 64. Only
     * totalBytes feeds the result.
     */
    private fun getStorageSize(): Long {
        val dir = Environment.getExternalStorageDirectory()
        val path = dir.path

        val statFs = StatFs(path)
        val blockCount = statFs.blockCountLong
        val blockSize = statFs.blockSizeLong
        val availableBlocks = statFs.availableBlocksLong
        val freeBlocks = statFs.freeBlocksLong
        val mTotalBlocks = statFs.totalBytes
        val mAvailableBlocks = statFs.availableBytes
        return mTotalBlocks / (1000 * 1000 * 1000)
    }

    private fun getScreenSize(context: Context): String {
        val dm = context.resources.displayMetrics
        val widthPixels = dm.widthPixels
        val heightPixels = dm.heightPixels
        // Pixels divided by dpi gives inches per side, and the diagonal follows from Pythagoras:
        // 1080x2340 at 400 dpi gives 2.7² + 5.85² = 41.51, whose square root 6.443 is rounded to
        // 6.4.
        val x = (widthPixels / dm.xdpi * (widthPixels / dm.xdpi) + heightPixels / dm.ydpi * (heightPixels / dm.ydpi))
        val screenInches = formatDouble(Math.sqrt(x.toDouble()), 1)
        return "${screenInches}inch, ${widthPixels}X$heightPixels"
    }

    private fun formatDouble(d: Double, newScale: Int): Double {
        val bd = BigDecimal(d)
        // HALF_UP works on the exact binary value of the double, so a value printed as a .x5 may
        // round down.
        return bd.setScale(newScale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    private fun getAppVersion(context: Context): String {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Gives "versionName, versionCode:N", or an empty string when the package lookup failed.
        return if (packageInfo != null) {
            "${packageInfo.versionName}, versionCode:${packageInfo.versionCode}"
        } else {
            ""
        }
    }

    /**
     * Missing files and directories both count as 0.
     */
    fun getFileSize(file: File): Long {
        var size: Long = 0
        if (file.exists() && file.isFile) {
            size = file.length()
        }
        return size
    }

    /**
     * Sums file lengths recursively through subfolders. On a plain file, listFiles gives null, the
     * resulting exception is caught and 0 is returned; a failure mid-walk returns the sum so far.
     */
    fun getFolderSize(file: File): Long {
        if (!file.exists()) {
            return 0
        }
        var size: Long = 0
        try {
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                size += if (fileList[i].isDirectory) {
                    getFolderSize(fileList[i])
                } else {
                    fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Only direct children are listed, not subfolders' contents. A missing or unreadable folder
     * gives an empty list; isAsc true puts the oldest file first.
     */
    fun getAllFileSortByTime(file: File, isAsc: Boolean = true): MutableList<File> {
        val fileList = mutableListOf<File>()
        val tempList = file.listFiles()
        if (tempList != null) {
            fileList.addAll(tempList)
            fileSortByTime(fileList, isAsc)
        }
        return fileList

    }

    private fun fileSortByTime(fileList: MutableList<File>, isAsc: Boolean = true) {
        if (isAsc) {
            // Files with equal modification times compare as equal, so the stable sort keeps
            // their listing order.
            Collections.sort(fileList, Comparator<File> { file1, file2 ->
                file1.lastModified().compareTo(file2.lastModified())
            })
        } else {
            // Reversed operands put the newest file first.
            Collections.sort(fileList, Comparator<File> { file1, file2 ->
                file2.lastModified().compareTo(file1.lastModified())
            })
        }

    }

    fun deleteFile(filePath: String?): Boolean {
        val file = File(filePath)
        // Returns false for directories and missing paths.
        return if (file.isFile && file.exists()) {
            file.delete()
        } else {
            false
        }
    }

    /**
     * Depth-first: each child file or subfolder is removed before the folder itself.
     */
    fun deleteDirectory(filePath: String): Boolean {
        var dirPath = filePath
        var flag = false
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator
        }
        val dirFile = File(dirPath)
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return false
        }
        flag = true
        val files = dirFile.listFiles()
        for (i in files.indices) {
            if (files[i].isFile) {
                flag = deleteFile(files[i].absolutePath)
                // The first failed delete stops the walk, so later entries and this folder stay on
                // disk and false is returned.
                if (!flag) break
            } else {
                flag = deleteDirectory(files[i].absolutePath)
                if (!flag) break
            }
        }
        if (!flag) return false

        //Delete current folder
        return dirFile.delete()
    }

    /**
     * A missing path gives false; a file goes to deleteFile, a folder to deleteDirectory.
     */
    fun deleteFolder(filePath: String?): Boolean {
        var flag: Boolean
        val file = File(filePath)
        if (!file.exists()) {
            flag = false
        } else {
            flag = if (file.isFile) {
                // delete file
                deleteFile(filePath)
            } else {
                // delete folder
                if (filePath == null) {
                    throw NullPointerException()
                } else {
                    deleteDirectory(filePath)
                }
            }
        }
        return flag
    }

    /**
     * Builds a six-character code from digits and uppercase letters with no character used twice.
     */
    fun getRandomCode(): String {
        val crr = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
        var code = ""
        // draw again on a repeated character so the code has six distinct characters
        var i = 0
        while (i < 6) {
            // Math.random() is in [0, 1), so the index is 0 to 35 and always in range.
            val c = crr[(Math.random() * 36).toInt()]
            if (code.contains(c.toString())) {
                continue
            }

            code += c
            i++
        }
        return code
    }
}
