/*
 * Base view model that turns the results of device-adding work into one-shot UI events for a
 * screen to observe. Navigation, errors, toasts, dialog cancels and finish requests each have
 * their own SharedFlow. Each event is emitted from a coroutine launched on Dispatchers.IO in
 * viewModelScope, so callers never suspend, and the screen collects the read-only views. The error
 * and navigation paths hide the loading indicator first. The class also provides timeout and
 * countdown helpers, and it holds the current DeviceInfo, which decides where goBackToEnterPage
 * returns.
 */
package com.galtedex.device.ui.base

import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.ui.SearchMainActivity
import com.galtedex.device.ui.scan.DeviceAddScanActivity
import com.galtedex.device.util.AddDeviceMode

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

open class BaseAddModel : BaseViewModel() {

    /**
     * Tag for log lines; subclasses can override it so their messages carry their own tag.
     */
    open val mTAG = "BaseAddModel"

    var scanResult: ScanResult? = null

    /**
     * Anything the store reports goes through errorHandler, so store failures reach the screen the
     * same way as other errors.
     */
    val store = AddDeviceStore {
        errorHandler(it)
    }

    companion object {
        val NAVIGATION_DEVICES_SELECT = "deviceSelectView"
        val NAVIGATION_DEVICES_FOR_BIND = "SetDeviceInfoForBindView"
        val NAVIGATION_ALARM_HOST_DEVICES = "SetAlarmHostDeviceInfoForBindView"  //增加-报警主机
        val NAVIGATION_VALID_CODE = "InputValidCodeView"

        val NAVIGATION_ADD_AP_STEP1 = "AddStep1ByApView"
        val NAVIGATION_ADD_LAN_STEP1 = "AddStep1ByLanView"
        val NAVIGATION_ADD_WLAN_STEP1 = "AddStep1ByWlanView"

        val NAVIGATION_WAIT_CONNECT_CLOUD = "WaitDeviceConnectCloudView"
        val NAVIGATION_WAIT_CONNECT_AP_CLOUD = "WaitDeviceConnectAPCloudView"
        val NAVIGATION_SET_DEVICE_PSD = "SetDevicePsdView"
        val NAVIGATION_ADD_BLUETOOTH = "AddStep1ByBluetoothView"
        val NAVIGATION_ADD_SUCCESS = "AddDeviceSuccessView"
        val NAVIGATION_INIT_FAIL = "DeviceInitFailView"
        val NAVIGATION_DEVICE_INIT = "WaiDeviceInitView"

        val ERROR_TIPS = "网络出小差"
    }


    /**
     * These flows have no replay and no buffer. A value emitted while nothing collects is dropped,
     * so the screen must be collecting before events fire.
     */
    private val mNavigationActivity = MutableSharedFlow<String>()
    val navigationActivity: SharedFlow<String> = mNavigationActivity

    private val mErrorHandler = MutableSharedFlow<String>()
    val errorHandler: SharedFlow<String> = mErrorHandler

    private val mToastHandler = MutableSharedFlow<String>()
    val toastHandler: SharedFlow<String> = mToastHandler

    private val mCancelDialog = MutableSharedFlow<Boolean>()

    val cancelDialog: SharedFlow<Boolean> = mCancelDialog

    private val mFinishActivity = MutableSharedFlow<Boolean>()
    val finishActivity: SharedFlow<Boolean> = mFinishActivity

    /**
     * Public and mutable, so error codes can be emitted from outside; uiError is the read-only
     * view for the screen.
     */
    val mErrorCode = MutableSharedFlow<Int>()

    val uiError: SharedFlow<Int> = mErrorCode

    fun showCancelDialog(cancelDialog: Boolean) {
        runInBackground { mCancelDialog.emit(cancelDialog) }
    }

    /**
     * Hides loading before reporting, so a failed request does not leave the loading indicator
     * showing.
     */
    fun errorHandler(error: String = ERROR_TIPS) {
        hideLoading()
        DHTraceLogger.debug(mTAG, "error=$error")
        runInBackground { mErrorHandler.emit(error) }
    }

    var storeId = ""


    /**
     * A BusinessException supplies its errorMessage, except for the one error code checked below,
     * which gets a fixed text. Other throwables supply their message, and a null text falls back
     * to ERROR_TIPS.
     */
    fun errorHandler(e: Throwable) {
        val t = when (e) {
            is BusinessException -> {
                if(e.errorCode=="YL101016"){
                    "设备序列号有误，请确认"
                }else{
                    e.errorMessage
                }

            }
            else -> e.message
        }
        errorHandler(t ?: ERROR_TIPS)
    }

    /**
     * failureCallback 如果null的话，么默认 errorHandler
     **/
    protected fun <T> successHandler(
        response: CommonResp<T>?,
        failureCallback: (suspend () -> Unit)? = null,
        successCallback: suspend (T) -> Unit
    ) {
        // A null response counts as a failure. When there is no failureCallback, the default
        // errorHandler message is shown. Both callbacks run on Dispatchers.IO, so UI work inside
        // them must switch threads.
        if (response != null && response.success) {
            runInBackground { successCallback(response.data) }
        } else {
            runInBackground {
                if (failureCallback == null) {
                    errorHandler()
                } else {
                    failureCallback.invoke()
                }
            }
        }
    }


    /**
     * 跳转到哪个页面
     * */
    fun navigation(destination: String) {
        // Clears loading so the next page does not open under the loading indicator.
        hideLoading()
        DHTraceLogger.debug(mTAG, "destination=$destination")
        runInBackground {
            mNavigationActivity.emit(destination)
        }
    }


    fun finishActivity() {
        runInBackground { mFinishActivity.emit(true) }
    }


    /**
     * The launched job is not returned, and viewModelScope cancels it when the model is cleared.
     */
    fun runInBackground(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            block()
        }
    }

    fun runInMainThread(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            block()
        }
    }

    /**
     * Same as runInMainThread, but it returns the Job so the caller can cancel it, as countdownJob
     * does.
     */
    fun runOnMainJob(block: suspend () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            block()
        }
    }


    fun showLoading() {
        viewModelScope.launch {
            showLoadingFlow.emit(true)
        }
    }

    fun hideLoading() {
        viewModelScope.launch {
            showLoadingFlow.emit(false)
        }
    }

    fun <T> invokeWithTimeout(func: suspend () -> T, second: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                DHTraceLogger.debug(
                    "BaseAddModel",
                    "begin: "
                )
                // The seconds are converted to milliseconds, so 5 gives 5000. withTimeout throws
                // TimeoutCancellationException, which is a CancellationException, so a timeout is
                // only logged; other exceptions are not caught here.
                val result = withTimeout(second * 1000L) {
                    func()
                }
                DHTraceLogger.debug("BaseAddModel", "任务结果: $result")
            } catch (e: CancellationException) {
                DHTraceLogger.debug("BaseAddModel", "任务超时")
            }
        }
    }

    /**
     * The flow is cold: func runs only when the flow is collected, and on timeout the collector
     * receives the TimeoutCancellationException instead of a value.
     */
    fun <T> flowTimeout(second: Int, func: suspend () -> T) = flow {
        val result = withTimeout(second * 1000L) {
            func()
        }
        emit(result)
    }

    /**
     * A count of 3 emits 3, 2 and 1 one second apart and completes one second after emitting 1.
     * Zero is never emitted, and a count of zero or below emits nothing.
     */
    fun countdownToOneFlow(count: Int): Flow<Int> = flow {
        var temp = count
        while (temp > 0) {
            emit(temp)
            delay(1000L)
            --temp
        }
    }

    /**
     * The callback runs on the main thread; cancelling the returned Job stops the countdown early.
     */
    fun countdownJob(count: Int, callback: (Int) -> Unit): Job {
        return runOnMainJob {
            countdownToOneFlow(count).collect {
                callback(it)
            }
        }
    }


    fun toast(msg: String) {
        runInBackground { mToastHandler.emit(msg) }
    }

    fun log(string: String) {
        DHTraceLogger.debug(mTAG, string)
    }

    var mDeviceInfo = DeviceInfo()

    /**
     * Reads mDeviceInfo on every access, so a replaced mDeviceInfo is seen here.
     */
    val deviceInfo: DeviceInfo
        get() = mDeviceInfo

    fun goBackToEnterPage(context: Context) {
        // The search and BLE selection types go back to SearchMainActivity; every other type goes
        // to DeviceAddScanActivity.
        val intent =
            if (deviceInfo.selDevType == AddDeviceMode.SelDevType.selDevSearch || deviceInfo.selDevType == AddDeviceMode.SelDevType.selDevBle) {
                Intent(context, SearchMainActivity::class.java)
            } else {
                Intent(context, DeviceAddScanActivity::class.java)
            }
        // Both target activities receive the same extra.
        intent.putExtra("type", "refresh")
        context.startActivity(intent)
    }
}
