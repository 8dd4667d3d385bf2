/*
 * Supplies screenshot file paths and bitmaps to the player window component, and rewrites each
 * screenshot after it is saved. A lambda maps a window index and sub-index to a play entity, and
 * the play provider turns that entity's device and channel into a file path. After a successful
 * capture, handleResult renames the file to a ".temp" sibling and writes a new file at the
 * original path. Below Android R the new file is a JPEG encrypted by the play provider. On R and
 * above it is a half-resolution JPEG at quality 50. Reading follows the same split: below R the
 * file is decrypted before decoding, and otherwise it is decoded directly.
 */
package com.ralrevel.play.provider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider
import com.fendarel.SMBProviderManager
import com.ralrevel.play.bean.DevicePlayEntity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class CustomPlayerScreenShotProvider(var getDevicePlayEntity: (winIndex: Int, subIndex: Int) -> DevicePlayEntity?): IPlayerScreenshotProvider {
    override fun getScreenshotFilePath(winIndex: Int, subIndex: Int): String {
        // A null from either the entity lookup or the provider gives an empty string, which
        // getScreenshotBitmap treats as no screenshot.
        return getDevicePlayEntity(winIndex, subIndex)?.let {
            return SMBProviderManager.getPlayProvider().getCustomScreenShotFilePath(it.deviceEntity, it.currentChannel) ?: ""
        } ?: ""
    }

    /**
     * 主要用于后续处理的调用，比如如果快照是加密存储的，可以在这里统一处理加解密
     * @param filePath 快照文件路径
     * @param success 获取快照的结果
     */
    override fun handleResult(filePath: String?, success: Boolean) {
        if (success) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                filePath?.let {
                    val file = File(it)
                    if (file.exists()) {
                        val newFile = File(it + ".temp")
                        // The rename frees the original path so the rewritten output can take it,
                        // and if the rename fails the file is left as it is.
                        if (file.renameTo(newFile)) {
                            encryptFile(it + ".temp", it)
                        }
                    }
                }
            } else {
                filePath?.let {
                    val file = File(it)
                    if (file.exists()){
                        val newFile = File(it + ".temp")
                        if (file.renameTo(newFile)) {
                            compressFile(it + ".temp", it)
                        }
                    }
                }
            }
        }
    }

    override fun getScreenshotBitmap(winIndex: Int, subIndex: Int): Bitmap? {
        return getScreenshotFilePath(winIndex, subIndex).let {
            // An empty path returns null without touching the file system.
            return@let if (!TextUtils.isEmpty(it)) {
                getScreenshotBitmap(it)
            } else {
                null
            }
        }
    }

    override fun getScreenshotBitmap(filePath: String): Bitmap? {
        // 如果快照是加密存储的，则这里需要对加密数据进行解密，然后将解密后的图片生成位图返回
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return decodeBitmapFromEncryptedFile(filePath)
        } else {
            return BitmapFactory.decodeFile(filePath)
        }
    }

    private fun decodeBitmapFromEncryptedFile(filePath: String): Bitmap? {
        val file = File(filePath)
        if (file.exists()) {
            val decryptedData = decryptFile(file)
            // A null result from decryption gives a null bitmap.
            return decryptedData?.let {
                val inputStream = java.io.ByteArrayInputStream(it)
                BitmapFactory.decodeStream(inputStream, null, null)
            }
        }
        return null
    }

    private fun compressFile(inputPath: String, outputPath: String) {
        try {
            val inputFile = File(inputPath)
            FileOutputStream(outputPath).use { outputStream ->
                if (inputFile.exists()) {
                    val outPutOption = BitmapFactory.Options()
                    // A sample size of 2 halves each side, so 1920x1080 decodes to 960x540, a
                    // quarter of the pixels.
                    outPutOption.inSampleSize = 2
                    val bitmap = BitmapFactory.decodeFile(inputPath, outPutOption)
                    // If decoding fails, nothing is written and the output path holds an empty
                    // file.
                    bitmap?.let {
                        val baos = ByteArrayOutputStream()
                        it.compress(Bitmap.CompressFormat.JPEG, 50, baos)
                        outputStream.write(baos.toByteArray())
                    }
                    inputFile.delete()
                }
            }
        } catch (e: IOException) {
            // The IOException is rethrown unchecked, so it propagates out of handleResult.
            throw RuntimeException(e)
        }
    }

    private fun encryptFile(inputPath: String, outputPath: String) {
        val file = File(inputPath)
        if (file.exists()) {
            FileInputStream(file).use { it ->
                FileOutputStream(outputPath).use { fos ->
                    val bitmap = BitmapFactory.decodeFile(inputPath) ?: return@use
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)
                    val encryptedData = baos.toByteArray().let {
                        SMBProviderManager.getPlayProvider().encryptScreenShotImage(it)
                    }
                    encryptedData?.let {
                        fos.write(it)
                    }
                }
            }
        }
        // The temp input is deleted after both streams close, whether or not anything was written.
        file.delete()
    }

    private fun decryptFile(inputFile: File): ByteArray? {
        FileInputStream(inputFile).use { fis ->
            val encryptedData = fis.readBytes()
            // The whole file is read into memory before being passed to the provider for
            // decryption.
            return SMBProviderManager.getPlayProvider().decryptScreenShotImage(encryptedData)
        }
    }
}
