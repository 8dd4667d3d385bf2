/*
 * Runs a single file conversion in one blocking call and reports its progress to the JavaScript
 * side as events. startConvert creates the converter and stores it in mConvert. It then reads the
 * source file in 10 KB chunks and feeds each chunk to the converter. It waits while the converter
 * reports data still to encode, then stops it and sends a final success or failure event.
 * stopConvert works on the same shared mConvert, so calling it from another thread stops whichever
 * conversion is running.
 */
package com.galtedex.player.utils.convert

import android.content.Context

import com.melrarix.dhtracelogger.DHTraceLogger
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.lorreno.opensdk.LCOpenSDK_Convert
import com.lorreno.opensdk.LCOpenSDK_ConvertType

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

object VideoConvertUtils {
    private var mConvert: LCOpenSDK_Convert? = null
    /**
     * @description 转码
     */
    fun startConvert(
        context: Context,
        sourceFileFormate: String,//格式
        dstFilePath: String,//转换后的临时文件名称与路径
        sourceFilePath: String//转换之前的临时文件路径
    ) {
        mConvert = LCOpenSDK_Convert()
        // The start result falls back to 0 if mConvert is null, and it is only written to the log.
        val i: Int = mConvert?.startConvertReal(
            dstFilePath,
            LCOpenSDK_ConvertType.ConvertMP4AutoDetect,
            25,
            sourceFileFormate
        ) ?: 0

        var srcFile = File(sourceFilePath)
        val srcFileLength = srcFile.length()
        var inputStream: InputStream = try {
            BufferedInputStream(FileInputStream(srcFile))
        } catch (e: IOException) {
            // If the source cannot be opened, the converter is stopped and cleared and the
            // IOException is rethrown before any event is sent.
            mConvert?.stopConvert()
            mConvert = null
            throw e
        }
        var failed = false
        val cache = ByteArray(1024 * 10)
        for (i in cache.indices) { //先初始化清空
            cache[i] = 0
        }
        try {
            DHTraceLogger.debug(
                msg = "srcFile.length:$srcFileLength,startResult:$i,srcFile.filename:${srcFile.name}"
            )
            var readLen = 0
            var ttl = 0
            //每次读取10kb数据
            while ((inputStream.read(cache)).also { readLen = it } != -1) {
                ttl++
                var progress = (ttl * (1024 * 10)).toDouble() / srcFileLength.toDouble()
                if (progress > 1) {
                    progress = 1.0
                }
                progress *= 100

                sendCmdRespEvent(context, 1,sourceFilePath,dstFilePath, progress.toInt())
                // Passing readLen means only the bytes read on this pass are used; a short final
                // read leaves older bytes in the rest of the cache.
                val putResult: Int? = mConvert?.putDataWithOsdOpt(cache, readLen, null)
                DHTraceLogger.debug(
                    msg = "readLen:$readLen,fileLength:$srcFileLength,ttl:$ttl,putResult:$putResult,progress:$progress"
                )
            }
            // Polls every 500 ms until the converter reports no remaining encode data, so the call
            // can block for a long time.
            while ((mConvert?.remainEncodeData ?: 0) > 0) {
                DHTraceLogger.debug(
                    msg = "转码未结束，等待中....."
                )
                Thread.sleep(500)
            }
            mConvert?.stopConvert()
            mConvert = null
        } catch (e: Exception) {
            e.printStackTrace()
            failed = true
            mConvert?.stopConvert()
            mConvert = null
        } finally {
            try {
                DHTraceLogger.debug(
                    msg = "stopConvert..."
                )
                // Sends state 2 with progress 100 on success and state 3 after an exception in the
                // try block; state 3 also comes when closing the stream throws.
                sendCmdRespEvent(context, if (failed) 3 else 2,sourceFilePath,dstFilePath,if (failed) 0 else 100)
                inputStream.close()
            } catch (e2: IOException) {
                e2.printStackTrace()
                sendCmdRespEvent(context, 3,sourceFilePath,dstFilePath,0)
            }
        }
    }
    /**
     * @description 停止转码
     */
    fun stopConvert() {
        mConvert?.stopConvert()
    }

    /**
     *状态 0开始1正在转码 2结束3失败
     */
    fun sendCmdRespEvent(context: Context, state: Int, sourceFilePath: String,  dstFilePath: String ,progress: Int) {
        // Contexts that are not a ReactContext get no events at all.
        if (context !is ReactContext) return
        val event: WritableMap = Arguments.createMap()
        event.putInt("state", state)
        event.putString("sourceFilePath", sourceFilePath)
        event.putString("dstFilePath", dstFilePath)
        event.putInt("progress", progress)
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("Convert_Rep", event)
    }

}
