/*
 * Shows a looping loading animation on the main thread, then passes the privacy flag to the device
 * status controller; a null entity skips the call.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayLiveToolBarMoreController.handleAbilityClickPrivacy(
    devicePlayEntity: DevicePlayEntity?,
    imgSearch: LottieAnimationView,
    enable: Boolean?,
) {
    withContext(Dispatchers.Main) {
        imgSearch.setAnimation("lottie_square_loading.json")
        imgSearch.playAnimation()
        imgSearch.loop(true)
    }
    DHTraceLogger.debug(msg = "隐私模式操作")
    // Only an explicit false turns privacy on: false gives true, while true or null give false.
    val isPrivacy = enable == false
    devicePlayEntity?.run {
        videoPlayViewModel.mVideoMainDeviceStatusController?.setPrivacyStatus(
            devicePlayEntity!!,
            isPrivacy, false
        )
    }
}
