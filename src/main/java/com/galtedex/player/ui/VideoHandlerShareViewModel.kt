package com.galtedex.player.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageParam
import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageResp
import com.galtedex.player.projson.YLPlayerAdapterImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class VideoHandlerShareViewModel : ViewModel() {

    /**
     * Counts down from duration in steps of interval seconds. interval must be positive, because a
     * zero or negative step makes the progression throw. For example, duration 10 and interval 3
     * tick 10, 7, 4, 1, so 0 is reached only when duration is a multiple of interval.
     */
    fun countDownCoroutine(
        interval: Int,
        duration: Int,
        onStart: ((Int) -> Unit)? = null,
        onTick: (Int) -> Unit,
        onEnd: (() -> Unit)? = null
    ) {
        flow {
            (duration downTo 0 step interval).forEach {
                emit(it)
                // The delay also runs after the last tick, so onEnd comes one full interval after
                // the final onTick.
                delay((interval * 1000).toLong())
            }
        }
            .onStart { onStart?.invoke(duration) }
            .onEach { onTick(it) }
            // onEnd only fires when the countdown finished without an error or cancellation
            .onCompletion { if (it == null) onEnd?.invoke() }
            .launchIn(viewModelScope)
    }

    @Suppress("TooGenericExceptionCaught")
    fun devicemanageStorage(needCheckVerson: Boolean, deviceId: String) = viewModelScope.launch {
        try {
            val deviceStorage  = fetchDeviceStorage(deviceId)
            // A missing or non-numeric list size counts as zero, meaning no storage.
            if ((deviceStorage?.storageDeviceListSize?.toIntOrNull() ?: 0) > 0) {
                // These two run concurrently as children of this job, so the sdcard check does not
                // wait for the tip delay.
                launch { emitSdcardCheck(deviceId) }
                launch { showStorageTipThenCheck(needCheckVerson, deviceId) }
            } else {
                launch { checkDeviceVersion(needCheckVerson, deviceId) }
            }
        } catch (e: Exception) {
            // Rethrow cancellation so that clearing the ViewModel is not treated as a failed
            // query.
            if (e is CancellationException) throw e
            launch { checkDeviceVersion(needCheckVerson, deviceId) }
        }
    }

    private suspend fun fetchDeviceStorage(deviceId: String): DevicemanageStorageResp {
        return YLPlayerAdapterImpl.get().devicemanageStorage(
            DevicemanageStorageParam().apply {
                this.deviceId = deviceId
                index = "1"
            }
        )
    }

    private suspend fun emitSdcardCheck(deviceId: String) {
            mDeviceSdcardCheck.emit(deviceId)
    }

    private suspend fun showStorageTipThenCheck(needCheckVerson: Boolean, deviceId: String) {
            mTip.emit("存储卡识别中，暂无录像")
            delay(1000L)
            if (needCheckVerson) {
                handleDeviceVersion(deviceId)
            }
    }

    private suspend fun checkDeviceVersion(needCheckVerson: Boolean, deviceId: String) {
        if (needCheckVerson) {
            handleDeviceVersion(deviceId)
        }
    }



}
