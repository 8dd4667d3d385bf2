/*
 * Reads and writes a device channel's zoom focus through SMBPlayerAdapterImpl, converting between
 * the service's fractional value and a 0–100 progress value. Results and loading state go out
 * through shared flows that replay their last value. getZoomFocus shows loading before the request
 * and hides it on completion, while setZoomFocus only hides it. In both methods an error code of
 * "401" is handed to the login handler, and any other failure emits a tip on mTipState.
 */
package com.galtedex.play2.ui.live.focus

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.projson.AppNetErrorHandler
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ZoomFocusViewModel : BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent focus
     * value.
     */
    private val mZoomFocus = MutableSharedFlow<Int>(replay = 1)
    val uiZoomFocus: SharedFlow<Int> = mZoomFocus

    /**
     * Replaying one value lets a late subscriber see whether a request is still in progress.
     */
    private val mLoadingShow = MutableSharedFlow<Boolean>(replay = 1)
    val loadingShow: MutableSharedFlow<Boolean> = mLoadingShow

    /**
     * 获取焦点
     * @param deviceId 设备ID
     * @param channelId 通道号
     */
    fun getZoomFocus(deviceId: String, channelId: String) {
        viewModelScope.launch {
            showLoading()
            launchCatchFlow(
                {
                    SMBPlayerAdapterImpl.get().getZoomFocus(deviceId, channelId)
                },
                completeCallback = {
                    viewModelScope.launch {
                        hideLoading()
                    }
                },
                catchCallback = { e ->
                    e.printStackTrace()
                    viewModelScope.launch {
                        if (e is BusinessException) {
                            // The code is compared as the string "401", and this case goes to
                            // login instead of showing a tip.
                            if (e.errorCode == "401") {
                                AppNetErrorHandler.get().onGotoLogin(e.errorCode)
                            } else {
                                // If the server gives no message, the default failure text is used
                                // instead.
                                mTipState.emit("${e.errorMessage ?: "获取焦点数据失败"}")
                            }
                        } else {
                            mTipState.emit("获取焦点数据失败")
                        }
                    }
                }
            ).collect {
                // A response without success emits nothing and shows no tip, so the slider keeps
                // its previous value.
                if (it.success) {
                    val value = it.data.channels
                    // The slider works in 0–100 while the service reports a fraction; e.g. 0.37 ×
                    // 100 gives 37, rounded to the nearest integer, so 0.29 gives 29. Only the
                    // first channel is read; an empty list emits nothing.
                    value.firstOrNull()?.let { first ->
                        mZoomFocus.emit((first.zoomFocus * 100).roundToInt())
                    }
                }
            }
        }

    }

    /**
     * 调用设置焦点接口
     */
    fun setZoomFocus(deviceId: String, channelId: String, progress: Int) {
        viewModelScope.launch {
            launchCatchFlow(
                {
                    SMBPlayerAdapterImpl.get().setZoomFocus(
                        deviceId,
                        channelId,
                        "cover",
                        (progress / 100f).toString()
                    )
                },
                completeCallback = {
                    viewModelScope.launch {
                        // This emits false even though setZoomFocus never emitted true, so
                        // collectors can see false twice in a row.
                        hideLoading()
                    }
                },
                catchCallback = { e ->
                    e.printStackTrace()
                    viewModelScope.launch {
                        if (e is BusinessException) {
                            if (e.errorCode == "401") {
                                AppNetErrorHandler.get().onGotoLogin(e.errorCode)
                            } else {
                                mTipState.emit("${e.errorMessage ?: "设置焦点失败"}")
                            }
                        } else {
                            mTipState.emit("设置焦点失败")
                        }
                    }
                }
            ).collect {

            }
        }
    }

    private suspend fun showLoading() {
        mLoadingShow.emit(true)
    }

    private suspend fun hideLoading() {
        mLoadingShow.emit(false)
    }
}
