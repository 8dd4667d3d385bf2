/*
 * Converts a recorded file to MP4 with LCOpenSDK_Convert and copies a finished video into the
 * shared MediaStore video collection. startConvert creates a converter held in a shared field and
 * feeds the source file to it in 10 KB chunks. It then waits for the converter's remaining encode
 * data to drain, stops it, and reports the outcome through the callback, all on the calling
 * thread. stopConvert acts on that same field, so it has an effect only while a conversion is in
 * progress. saveVideoToGallery works on its own: it inserts a MediaStore row, streams the file
 * into it and, on Android Q and later, clears the pending flag.
 */
package com.galtedex.play2.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.melrarix.dhtracelogger.DHTraceLogger
import com.velvara.logmodule.LogHelperEx
import com.lorreno.opensdk.LCOpenSDK_Convert
import com.lorreno.opensdk.LCOpenSDK_ConvertType
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object VideoConvertUtils {
    /**
     * Shared by startConvert and stopConvert; a new startConvert replaces it, and it is set to
     * null once a conversion ends or fails.
     */
    private var mConvert: LCOpenSDK_Convert? = null

    fun startConvert( sourceFileFormate: String,dstFilePath: String,sourceFilePath: String, callback: (Boolean) -> Unit) {
        mConvert = LCOpenSDK_Convert()
        // Chunk size in bytes, used both for reads and for the progress estimate.
        val convertBuf = 1024 * 10

        DHTraceLogger.debug("sourceFilePath:$sourceFilePath,dstFilePath:$dstFilePath,sourceFileFormate:$sourceFileFormate")
        // startResult is only logged; feeding continues whatever it returns.
        val startResult = mConvert?.startConvertReal(dstFilePath, LCOpenSDK_ConvertType.ConvertMP4AutoDetect, 25, sourceFileFormate)
        val srcFile = File(sourceFilePath)
        val fileLength = srcFile.length()
        var putResult: Int?
        var readLen: Int
        // If the source cannot be opened, the converter is stopped and the IOException is
        // rethrown, so the callback is not called.
        val inStream = try {
            BufferedInputStream(FileInputStream(srcFile))
        } catch (e: IOException) {
            mConvert?.stopConvert()
            mConvert = null
            throw e
        }
        val buf = ByteArray(convertBuf)
        var i = 0
        while (i < convertBuf) {
            buf[i] = 0
            ++i
        }
        var ttl = 0
        var progress = 0.0
        var success = false
        try {
            DHTraceLogger.debug("srcFile.length:$fileLength,startResult:$startResult,srcFile.filename:${srcFile.name}")
            readLen = inStream.read(buf)
            while (readLen != -1) {
                ++ttl
                // Example: with fileLength 25600, chunk 2 gives 20480/25600 = 0.8, logged as 80.0;
                // chunk 3 gives 1.2, which is clamped to 100.0. The progress value is only logged.
                progress = ttl.toDouble() * convertBuf / fileLength
                if (progress > 1.0) {
                    progress = 1.0
                }
                progress *= 100.0
                // readLen is passed so that a short final read sends only the bytes actually read.
                putResult = mConvert?.putDataWithOsdOpt(buf, readLen,null)
                DHTraceLogger.debug("readLen:$readLen,fileLength:$fileLength,ttl:$ttl,putResult:$putResult,progress:$progress")
                readLen = inStream.read(buf)
            }

            // Polls every 500 ms, blocking this thread until the converter reports no pending
            // encode data.
            while ((mConvert?.remainEncodeData ?: 0) > 0) {
                DHTraceLogger.debug("转码未结束，等待中.....")
                Thread.sleep(500)
            }

            mConvert?.stopConvert()
            mConvert = null
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
            mConvert?.stopConvert()
            mConvert = null
            // A failure while feeding or waiting reports false here; success stays false, so the
            // finally block adds no true.
            callback(false)
        } finally {
            try {
                DHTraceLogger.debug("stopConvert...")
                // The finally block runs after the catch too, so true is reported only when the
                // conversion finished.
                if (success) callback(true)
                inStream.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
                // A failure closing the input stream also reports false.
                callback(false)
            }
        }
    }

    fun stopConvert() {
        mConvert?.stopConvert()
    }

    /**
     * 保存视频到相册
     */
    fun saveVideoToGallery(context: Context, file: File) {
        try {
            val resolver: ContentResolver = context.contentResolver
            val values = ContentValues()

            // Check if the Android version is Q or above
            val contentUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // RELATIVE_PATH places the file under Movies/kacam, and IS_PENDING 1 keeps the
                // entry pending until the copy below finishes.
                values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/kacam")
                values.put(MediaStore.Video.Media.TITLE, file.name)
                values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
                values.put(MediaStore.Video.Media.IS_PENDING, 1)
                resolver.insert(
                    MediaStore.Video.Media.getContentUri("external_primary"),
                    values
                )
            } else {
                // Works for Android versions less than Q
                values.put(MediaStore.Video.Media.TITLE, file.name)
                values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                // Before Q, only the basic fields are set, with no relative path or pending flag.
                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }

            // If insert returned null, the forced unwrap throws and the outer catch only logs it.
            val pfd: ParcelFileDescriptor? = resolver.openFileDescriptor(contentUri!!, "w")
            val outputStream = FileOutputStream(pfd!!.fileDescriptor)
            val inputStream = FileInputStream(file)

            try {
                val buffer = ByteArray(8192)
                var length: Int
                // Copies in 8 KB blocks until read returns -1 at end of file.
                while ((inputStream.read(buffer).also { length = it }) > 0) {
                    outputStream.write(buffer, 0, length)
                }
            } finally {
                // Closes both streams and the descriptor even if the copy fails.
                outputStream.close()
                inputStream.close()
                pfd?.close()
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                // Clearing the pending flag after the copy makes the finished video visible to
                // other apps.
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                resolver.update(contentUri, values, null, null)
            }

        } catch (e: Exception) {
            // Every failure ends here and is only logged, so the caller gets no signal that the
            // save failed.
            LogHelperEx.e("406176", "FileUtiils === saveVideo === exception:${e.message}")
        }
    }
}
