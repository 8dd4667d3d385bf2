/*
 * Wraps the callback-based NativeAdddeviceModule into suspend functions for connecting to a device
 * hotspot and searching for devices. The native module is held in a singleton, so init must run
 * before any other call or getInstance throws. Each suspend function starts one native call. Its
 * success callback resumes the coroutine with a value, and its failure callback resumes it with a
 * Throwable. Callbacks that arrive after the coroutine was cancelled or already resumed are
 * dropped, and cancellation itself only logs, without stopping the native work.
 */
package com.galtedex.device.util

import android.app.Application
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.rnadddevice.NativeAdddeviceModule
import com.galtedex.device.bean.Promise
import com.galtedex.device.bean.PromiseCallBack
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object NativeAddModule {

    /**
     * Calling this again replaces the module, so later calls go to the new instance.
     */
    fun init(context: Application) {
        module = NativeAdddeviceModule(context)
    }

    /**
     * Throws IllegalStateException when init has not run yet.
     */
    fun getInstance(): NativeAdddeviceModule {
        return module
            ?: throw IllegalStateException("未初始化")
    }

    var module: NativeAdddeviceModule? = null

    var connectSuccess = false


    /**
     * 连接热点
     */
    suspend fun connectDeviceHotWifiInner(
        preWifiSSID: String?,
        password: String?
    ): String = suspendCancellableCoroutine<String> { continuation ->
        DHTraceLogger.debug(
            "406176",
            "NativeAddModule === connectDeviceHotWifiInner === 开始连接热点,thread=${
                Thread.currentThread().name
            }"
        )
        getInstance().connectDeviceHotWifi(preWifiSSID, password, object : Promise {
            override fun resolve(result: Any) {
                log("connectDeviceHotWifi连接成功,thread=${Thread.currentThread().name}")
                // This guard keeps a late or repeated callback from resuming twice; a second
                // resume on a completed continuation would throw.
                if (continuation.isCancelled || continuation.isCompleted) {
                    return
                }
                continuation.resume("连接热点成功")
            }

            override fun reject(code: String, msg: String) {
                if (continuation.isCancelled || continuation.isCompleted) {
                    return
                }
                log("connectDeviceHotWifi连接热点失败,thread=${Thread.currentThread().name}")
                // The native code and msg are dropped, so callers only see a generic failure
                // message.
                continuation.resumeWithException(Throwable("连接热点失败"))
            }
        })
        // This runs when an enclosing timeout or scope cancels the coroutine; it only logs.
        continuation.invokeOnCancellation {
            log("connectDeviceHotWifi连接超时,thread=${Thread.currentThread().name}")
        }
    }

    /**
     * 搜索设备
     */
    suspend fun searchUniitDeviceByIdsInner(sn: String?): Boolean = suspendCancellableCoroutine {
        log("searchUniitDeviceByIds开始搜索设备,thread=${Thread.currentThread().name}")
        getInstance().searchUniitDeviceByIds(sn, object : PromiseCallBack<Boolean> {
            override fun onSuccess(value: Boolean) {
                if (it.isCancelled || it.isCompleted) {
                    return
                }
                log("searchUniitDeviceByIds搜索到设备，是否需要初始化状态$value,thread=${Thread.currentThread().name}")
                // The resumed value is whatever flag the native search reports; the log text
                // treats it as whether the device needs initialization.
                it.resume(value)
            }

            override fun onFailure(code: String, msg: String) {
                if (it.isCancelled || it.isCompleted) {
                    return
                }
                log("searchUniitDeviceByIds 搜索设备失败,thread=${Thread.currentThread().name}")
                it.resumeWithException(Throwable("搜索设备失败"))
            }
        })
        it.invokeOnCancellation {
            //协程被取消
            println("协程被取消啦")
        }
    }

    /**
     * This differs from searchUniitDeviceByIdsInner by calling searchUninitDevice and by logging
     * before the guard, so late callbacks are still logged.
     */
    suspend fun searchUninitDeviceInner(sn: String?): Boolean = suspendCancellableCoroutine {
        log("searchUniitDeviceByIds开始搜索设备,thread=${Thread.currentThread().name},sn=$sn")
        getInstance().searchUninitDevice(sn, object : PromiseCallBack<Boolean> {
            override fun onSuccess(value: Boolean) {
                log("searchUniitDeviceByIds搜索到设备，是否需要初始化状态$value,thread=${Thread.currentThread().name}")
                if (it.isCancelled || it.isCompleted) {
                    return
                }
                it.resume(value)
            }

            override fun onFailure(code: String, msg: String) {
                log("searchUniitDeviceByIds 搜索设备失败,thread=${Thread.currentThread().name}")
                if (it.isCancelled || it.isCompleted) {
                    return
                }
                it.resumeWithException(Throwable("搜索设备失败"))
            }
        })
        it.invokeOnCancellation {
            //协程被取消
            println("协程被取消啦")
        }
    }

    /**
     * 测试：9秒后返回true
     */
    suspend fun searchTest(sn: String?): Boolean = suspendCancellableCoroutine {
        // Resumes with true after 9000 ms on a plain thread and has no guard; the coroutine
        // library ignores a resume after cancellation.
        Thread {
            Thread.sleep(9000)
            it.resume(true)
        }.start()
        it.invokeOnCancellation {
            //协程被取消
            println("协程被取消啦")
        }
    }

    /**
     * Every message goes to the same "NativeAddModule" tag.
     */
    fun log(string: String) {
        DHTraceLogger.debug("NativeAddModule", string)
    }

}
