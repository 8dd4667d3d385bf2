/*
 * Fetches a Wi-Fi check address and reports it to a caller-supplied Handler as message code 1. The
 * request runs in viewModelScope, so it is cancelled with the ViewModel. Both success and a
 * BusinessException post code 1, but a failure carries an empty DataBean.
 */
package com.galtedex.tools.ui.wifi_check.model

import android.os.Handler

import androidx.lifecycle.viewModelScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.yltools.bean.ApiGetWifiCheckAddrResp
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.tools.impl.YLToolsAdapterImpl

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class WifiCheckingViewModel : BaseViewModel() {
    /**
     * Lateinit, so reading it before assignment throws.
     */
    lateinit var mData: ResetPasswordBean
    /**
     * No replay, so an effect emitted before the view subscribes is lost.
     */
    val effect = MutableSharedFlow<ViewEffect>()
    fun getWiFiCheckAddr(handler: Handler) {
        viewModelScope.launch {
            effect.emit(ViewEffect.ShowLoading(true))
            val hostService = launchCatchFlow({
                // If get() returns null, the block yields null and the collector ignores it.
                YLToolsAdapterImpl.get()?.apiGetWifiCheckAddr()
            }, startCallback = {
            }, catchCallback = {
                it.printStackTrace()
                viewModelScope.launch {
                    // Other exception types are only printed, so the handler gets nothing.
                    when (it) {
                        is BusinessException -> {
                            handler.obtainMessage(1, ApiGetWifiCheckAddrResp.DataBean()).sendToTarget()
                            DHTraceLogger.debug(
                                "406176",
                                "intercept:nonce-> " + it.errorCode + " === " + it.errorMessage
                            )
                        }
                    }
                }
            }
            )
            hostService.collect { data ->
                if (data != null && data.success) {
                    // data.data may be null, so the receiver must allow a null obj.
                    handler.obtainMessage(1, data.data).sendToTarget()
                }
            }
        }
    }
}
