/*
 * Action that passes one push message to fragment.pushController, adding the HongDun launcher only
 * for matching devices.
 */
package com.ralrevel.home.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.SMBProviderManager
import com.galtedex.core.push.PushMessageBean

internal class RefreshUiPushAction(private val pushMessageBean: PushMessageBean, private val fragment: TabHomeFragment) : () -> Unit {
    override fun invoke() {
        DHTraceLogger.debug(
            "TabHomeFragment",
            "设备列表接口回来后处理推送逻辑"
        )
        // Only an explicit true passes the launcher; a missing provider gives null, and a null
        // deviceId is checked as an empty string.
        val isHongDunDevice = SMBProviderManager.getHongDunSpaceProvider()
            ?.isHongDunDevice(pushMessageBean.deviceId?:"")
        // 将推送数据交给控制器处理
        fragment.pushController.dealPushMessage(
            fragment.requireActivity(),
            pushMessageBean,
            if(isHongDunDevice == true) fragment.mHongDunBiometricResultLauncher else null
        )
    }
}
