/*
 * Builds play info for the view model's device and channel only after a status check passes. It
 * adds the shared authorities and any decode suggestion, then tells the view model whether only
 * calling is allowed.
 */
package com.galtedex.player.ui.visualtalk

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.utils.ConvertUtil

internal suspend fun loadDevicePlayInfo(viewModel: VisualTalkViewModel): PlayInfoBean? {
    // Missing ids become empty strings instead of stopping the lookup.
    val deviceId = viewModel.deviceId ?: ""
    val channelId = viewModel.channelId ?: ""
    val deviceStatus = viewModel.checkDeviceStatus(deviceId, channelId)
    DHTraceLogger.debug("406176", "VisualTalkViewModel === getDevicePlayInfo === checkDeviceStatus，success：" + deviceStatus)
    var devicePlayInfoBean: PlayInfoBean? = null
    var onlyCallAuth: Boolean
    // If the status check fails, nothing is fetched and null is returned.
    if (deviceStatus) {
        val deviceInfo = viewModel.getDeviceInfo(deviceId, channelId)
        devicePlayInfoBean = deviceInfo
        devicePlayInfoBean?.run {
            val list = viewModel.getDeviceListAndShareDeviceByCompanyId()
            // A null list leaves shareAuthority null; otherwise entries are joined with commas,
            // e.g. [Real, Talk] becomes "Real,Talk".
            shareAuthority = list?.joinToString(",")
            val postRefreshPlayPageBean = ConvertUtil.postRefreshPlayPage(viewModel.deviceId)
            if (postRefreshPlayPageBean != null) {
                val suggest = postRefreshPlayPageBean.SuggestDecode
                if (suggest != null) {
                    ConvertUtil.updateSuggestDecode(this, suggest)
                }
            }
            onlyCallAuth =
                if (accessSource == 13) {
                    // For source 13, the result is false only when all four markers appear; e.g.
                    // "Real,Talk" lacks Ptz, so it is true. The checks match substrings, so a lone
                    // "CallTalk" also satisfies the Talk check.
                    !(shareAuthority?.contains("Real") ?: false && shareAuthority?.contains("Talk") ?: false && shareAuthority?.contains("Ptz") ?: false && shareAuthority?.contains("CallTalk") ?: false)
                } else {
                    false
                }
            DHTraceLogger.debug("406176", "VisualTalkViewModel === getDevicePlayInfo === checkDeviceStatus，onlyCall：" + onlyCallAuth + " === shareAuthority:" + shareAuthority)
            // Runs only when the device info is non-null.
            viewModel.handleOnlyCallAuth(onlyCallAuth)
        }
    }
    return devicePlayInfoBean
}
