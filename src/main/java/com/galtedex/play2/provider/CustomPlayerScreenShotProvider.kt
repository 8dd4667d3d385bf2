/*
 * Supplies a screenshot file path for each window and sub-window and post-processes the saved
 * image. Below Android R, handleResult re-encodes it as JPEG and encrypts it; on R and later it
 * shrinks and recompresses it. getScreenshotBitmap mirrors this split, decrypting before decoding
 * only below R. Processing first renames the file to a ".temp" sibling, writes the result back
 * under the original path, then deletes the temp file. The path, encryption and decryption all
 * come from SMBProviderManager's play provider.
 */
package com.galtedex.play2.provider

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils

import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider
import com.fendarel.SMBProviderManager
import com.ralrevel.play.bean.DevicePlayEntity

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlin.io.use

/**
 * Description: 自定义截图文件处理
 */
class CustomPlayerScreenShotProvider(var getDevicePlayEntity: ((winIndex: Int, subIndex: Int) -> DevicePlayEntity?)) :
    IPlayerScreenshotProvider {

    // 根据窗口号，子窗口号获取截图文件保存路径
    override fun getScreenshotFilePath(winIndex: Int, subIndex: Int): String {
        // An empty string is returned when the callback gives no entity or the provider gives no
        // path.
        val devicePlayEntity = getDevicePlayEntity.invoke(winIndex, subIndex)
        return devicePlayEntity?.run {
            SMBProviderManager.getPlayProvider()
                .getCustomScreenShotFilePath(deviceEntity, currentChannel) ?: ""
        } ?: ""
    }

    override fun handleResult(filePath: String?, success: Boolean) {
        if (success) {
            // This version check must match the one in getScreenshotBitmap(filePath), so that
            // files written encrypted are read back through decryption.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                filePath?.run {
                    val originalFile = File(filePath)
                    if (originalFile.exists()) {
                        // Renaming frees the original path for the processed output; if the rename
                        // fails, the file is left as it was.
                        if (originalFile.renameTo(File("$filePath.temp"))) {
                            encryptFile("$filePath.temp", filePath)
                        }
                    }
                }
            } else {
                filePath?.run {

                    val originalFile = File(filePath)
                    if (originalFile.exists()) {
                        if (originalFile.renameTo(File("$filePath.temp"))) {
                            compressFile("$filePath.temp", filePath)
                        }
                    }
                }
            }
        }
    }


    override fun getScreenshotBitmap(winIndex: Int, subIndex: Int): Bitmap? {
        val screenshotFilePath = getScreenshotFilePath(winIndex, subIndex)
        // An empty path returns null without touching the disk.
        if (!TextUtils.isEmpty(screenshotFilePath)) {
            return getScreenshotBitmap(screenshotFilePath)
        }
        return null
    }

    // 可对内部截图文件，进行解密
    override fun getScreenshotBitmap(filePath: String): Bitmap? {
        // Below R the stored file holds encrypted bytes, so BitmapFactory cannot decode it
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return decodeBitmapFromEncryptedFile(filePath)
        } else {
            return BitmapFactory.decodeFile(filePath)
        }
    }


    // 对原始截图文件进行压缩
    @SuppressLint("all")
    private fun compressFile(inputPath: String, outputPath: String) {
        try {
            val inputFile = File(inputPath)
            FileOutputStream(outputPath).use { outputFile ->
                if (inputFile.exists()) {
                    val options = BitmapFactory.Options()
                    // A sample size of 2 halves each side, so a 1920x1080 capture decodes to
                    // 960x540, a quarter of the pixels.
                    options.inSampleSize = 2 // 降低采样率，缩小图像尺寸
                    val bitmap = BitmapFactory.decodeFile(inputPath, options)
                    if (null != bitmap) {
                        val outputStream = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
                        val compressedData = outputStream.toByteArray()
                        outputFile.write(compressedData)
                    }

                    // The temp file is removed even when decoding returned null, which leaves the
                    // output file empty.
                    inputFile.delete()
                }
            }
        } catch (e: IOException) {
            // Wrapping the IOException as unchecked lets it escape handleResult.
            throw RuntimeException(e)
        }
    }


    // 对加密截图文件进行解密
    private fun decodeBitmapFromEncryptedFile(encryptedFilePath: String): Bitmap? {
        val encryptedFile = File(encryptedFilePath)
        if (encryptedFile.exists()) {
            val bytes = decryptFile(encryptedFile)
            bytes?.run {
                // Returns null if decryption gave no bytes or the bytes are not a decodable image.
                return BitmapFactory.decodeStream(ByteArrayInputStream(this), null, null)
            }
        }
        return null
    }

    // 对原始截图文件进行加密
    private fun encryptFile(inputPath: String, outputPath: String) {
        val inputFile = File(inputPath)
        if (inputFile.exists()) {
            FileInputStream(inputFile).use { inputStream ->
                FileOutputStream(outputPath).use { outputStream ->
                    run {
                        // return@run leaves only this block, so both streams still close and the
                        // temp file is still deleted, leaving the output empty.
                        val bitmap = BitmapFactory.decodeFile(inputPath) ?: return@run
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        // Quality 50 JPEG at full resolution is encrypted; unlike compressFile, no
                        // downsampling happens here.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)

                        val compressedBytes = byteArrayOutputStream.toByteArray()
                        val bytes =
                            SMBProviderManager.getPlayProvider().encryptScreenShotImage(compressedBytes)
                        // If the provider returns null, nothing is written and the output file
                        // stays empty.
                        bytes?.run {
                            outputStream.write(this)
                        }
                    }
                }
            }

            // The delete comes after both use blocks, so the input stream is already closed.
            inputFile.delete()
        }
    }


    private fun decryptFile(inputFile: File): ByteArray? {
        FileInputStream(inputFile).use { inputStream ->
            val content = inputStream.readBytes()
            return SMBProviderManager.getPlayProvider().decryptScreenShotImage(content)
        }
    }


}
