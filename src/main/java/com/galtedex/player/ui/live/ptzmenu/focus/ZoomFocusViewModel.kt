/*
 * Fetches and sets a camera channel's zoom focus through YLPlayerAdapterImpl. The current focus is
 * exposed as a 0–100 integer, and a loading flag is exposed alongside it; both are shared flows
 * that replay their latest value. getZoomFocus shows loading before its request and converts the
 * adapter's fraction into a percentage. setZoomFocus converts the other way and reports failures
 * with a toast instead of mTipState. In both paths, a BusinessException with error code 401 leads
 * to login.
 */
package com.galtedex.player.ui.live.ptzmenu.focus

import androidx.lifecycle.viewModelScope
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.reactrouter.AppNetErrorHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ZoomFocusViewModel : BaseViewModel() {

    //当前焦点（0~100）
    private val mZoomFocus = MutableSharedFlow<Int>(1)
    /**
     * A replay of one means a collector that subscribes after a fetch still receives the last
     * emitted focus.
     */
    val uiZoomFocus: SharedFlow<Int> = mZoomFocus
    /**
     * Becomes true before a fetch and false from the completion callbacks, and the replay lets
     * late collectors see the current state.
     */
    private val mLoadingShow = MutableSharedFlow<Boolean>(1)
    val loadingShow = mLoadingShow

    /**
     * 获取当前焦点
     */
    fun getZoomFocus(deviceId: String,channelId:String) {
        // showLoading runs in this coroutine before launchCatchFlow is called, so true is emitted
        // before any result or error.
        viewModelScope.launch {
            showLoading()
            launchCatchFlow({
                YLPlayerAdapterImpl.get().getZoomFocus(deviceId,channelId)
            }, completeCallback = {
                viewModelScope.launch {
                    hideLoading()
                }
            }, catchCallback = {
                it.printStackTrace()
                viewModelScope.launch {
                    if (it is BusinessException) {
                        // Code 401 goes to the login flow instead of a tip. Other business errors
                        // show their own message when present and fall back to the fixed text.
                        if (it.errorCode == "401") {
                            AppNetErrorHandler.get().onGotoLogin(it.errorCode)
                        } else {
                            mTipState.emit(it.errorMessage ?: "获取焦点数据失败")
                        }
                    } else {
                        mTipState.emit("获取焦点数据失败")
                    }
                }
            }).collect {
                if (it.success) {
                    // Only the first channel's value is used; a fraction of 0.42 emits 42, and the
                    // value is rounded to the nearest integer, so 0.999 gives 100. An empty list
                    // emits nothing.
                    it.data.channels.firstOrNull()?.let { first ->
                        mZoomFocus.emit((first.getZoomFocus()*100).roundToInt())
                    }
                }
            }
        }
    }


    /**
     * 设置焦点
     * @param progress 0~100
     */
    fun setZoomFocus(deviceId: String,channelId:String,progress:Int) {
        viewModelScope.launch {
            launchCatchFlow({
                // Progress is scaled to a fraction string, so 42 sends "0.42" and 100 sends "1.0".
                // The third argument is always the literal "cover".
                YLPlayerAdapterImpl.get().setZoomFocus(deviceId,channelId,"cover",(progress/100.0f).toString())
            }, completeCallback = {
                viewModelScope.launch {
                    hideLoading()
                }
            }, catchCallback = {
                it.printStackTrace()
                viewModelScope.launch {
                    if (it is BusinessException) {
                        if (it.errorCode == "401") {
                            AppNetErrorHandler.get().onGotoLogin(it.errorCode)
                        } else {
                            ToastUtils.showShortText(Utils.getContext(),(it.errorMessage ?: "设置焦点失败"))
                        }
                    } else {
                        ToastUtils.showShortText(Utils.getContext(),"设置焦点失败")
                    }
                }
            }).collect {
                if (it.success) {
                    //该方法只回调success
                }
            }
        }
    }

    /**
     * Emits true; it is paired with hideLoading through the flow that backs loadingShow.
     */
    private suspend fun showLoading() {
        mLoadingShow.emit(true)
    }

    private suspend fun hideLoading() {
        mLoadingShow.emit(false)
    }



}
