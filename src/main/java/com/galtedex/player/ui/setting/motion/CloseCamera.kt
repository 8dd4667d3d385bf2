/*
 * Asks the view model to close the camera for one play info, wrapping it in a menu bean with both
 * indexes fixed at -1.
 */
package com.galtedex.player.ui.setting.motion

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.bean.res.GetMenuBean

internal suspend fun PersonMotionActivity.closeCamera(value: PlayInfoBean) {
    val bean = GetMenuBean()
    bean.playInfoBean = value
    // The device and channel ids are converted from the bean to strings.
    mViewModel.handleSetCameraStatus(
        getMenuBean = bean,
        deviceId = value.deviceId.toString(),
        channelId = value.channelId.toString(),
        enableType = "closeCamera",
        enable = "false",
        winIndex = -1,
        menuIndex = -1
    )
}
