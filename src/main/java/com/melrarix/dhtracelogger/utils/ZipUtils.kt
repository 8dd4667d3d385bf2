/*
 * Packs the direct children of a directory into a zip, optionally password-protected, and extracts
 * whole archives back to a directory, all through zip4j. It also builds the log archive file name
 * from app and device details.
 */
package com.melrarix.dhtracelogger.utils

import android.content.Context
import android.text.TextUtils
import com.melrarix.dhutils.DeviceInfoUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

/**
 * 加密压缩文件
 */
object ZipUtils {

    /**
     * Builds a zip at toZipPath from the direct children of fromZipPath. Each subdirectory goes in
     * as a folder with its contents and each file as an entry, all with DEFLATE at normal level.
     */
    fun zipDirFile(fromZipPath: String?, toZipPath: String?, zipPassword: String?) {
        val fromFile = File(fromZipPath)
        val toFile = File(toZipPath)
        try {
            val zipFile = ZipFile(toFile)
            val parameters = ZipParameters()
            parameters.setCompressionMethod(CompressionMethod.DEFLATE)
            parameters.setCompressionLevel(CompressionLevel.NORMAL)

            // A null or empty password leaves entries unencrypted. Otherwise the same password and
            // ZIP standard encryption apply to every entry added below.
            if (!TextUtils.isEmpty(zipPassword)) {
                zipFile.setPassword(zipPassword?.toCharArray())
                parameters.setEncryptFiles(true)
                parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD)
            }

            val files = fromFile.listFiles() // 要加密压缩的文件父目录

            // listFiles gives null when the source is not a readable directory, so nothing is
            // added.
            if (files == null) return

            for (file in files) {
                if (file.isDirectory()) {
                    zipFile.addFolder(file, parameters)
                } else {
                    zipFile.addFile(file, parameters)
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and not rethrown, so the method returns normally even when
            // zipping stops partway.
            e.printStackTrace()
        }
    }

    /**
     * Same steps as the path-based overload, but it writes into a ZipFile the caller already
     * holds. This lets several source directories be appended to one archive, and the password is
     * set on that shared object.
     */
    fun zipDirFile(fromZipPath: String?, zipFile: ZipFile, zipPassword: String?) {
        val fromFile = File(fromZipPath)

        try {

            val parameters = ZipParameters()
            parameters.setCompressionMethod(CompressionMethod.DEFLATE)
            parameters.setCompressionLevel(CompressionLevel.NORMAL)

            if (!TextUtils.isEmpty(zipPassword)) {
                zipFile.setPassword(zipPassword?.toCharArray())
                parameters.setEncryptFiles(true)
                parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD)
            }

            val files = fromFile.listFiles() // 要加密压缩的文件父目录

            if (files == null) return

            for (file in files) {
                if (file.isDirectory()) {
                    zipFile.addFolder(file, parameters)
                } else {
                    zipFile.addFile(file, parameters)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Extracts every entry of the zip at fromZipPath into toZipPath. It returns quietly when the
     * file is not a valid zip.
     */
    fun unZipDirFile(fromZipPath: String?, toZipPath: String?, zipPassword: String?) {
        val fromFile = File(fromZipPath)
        val toFile = File(toZipPath)
        try {
            val zipFile = ZipFile(fromFile)
            if (!zipFile.isValidZipFile()) {
                return
            }

            if (toFile.isDirectory() && !toFile.exists()) {
                toFile.mkdir()
            }

            // The password is applied only when the archive reports encryption.
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(zipPassword?.toCharArray())
            }

            zipFile.extractAll(toZipPath)
        } catch (e: ZipException) {
            // Only ZipException is caught here, so other exceptions reach the caller, unlike the
            // two zip methods that catch every Exception.
            e.printStackTrace()
        }
    }

    /**
     * Fills DHTraceLogUtils.INNER_LOG_ZIPFILE_NAME_FORMAT with package name, version name, device
     * id and local time, in that order.
     */
    fun createLoggerZipName(context: Context): String {
        val pkg = context.getPackageName()
        val appVer: String = DeviceInfoUtils.getAppVersion(context)
        // On the first call this may generate and persist a new device id.
        val userId: String = DeviceInfoUtils.getDeviceId(context)

        val curDate = Date(System.currentTimeMillis()) //获取当前时间
        // The pattern has hyphen-separated fields with no spaces or colons, so the timestamp fits
        // in a file name.
        val formatter = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        val logTime = formatter.format(curDate)
        return String.format(
            DHTraceLogUtils.INNER_LOG_ZIPFILE_NAME_FORMAT,
            pkg,
            appVer,
            userId,
            logTime
        )

    }


}
