/*
 * Asks the player adapter to verify the bean's password for its device, stores the outcome in
 * isVerifySuccess, and emits the same bean to _verifyPassword either way.
 */
package com.galtedex.player.ui.setting.motion

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.projson.YLPlayerAdapterImpl

suspend fun PersonMotionViewModel.verifyPassword(playInfoBean: PlayInfoBean) {
    val verifyPasswordResp =
        YLPlayerAdapterImpl.get().verifyPassword(playInfoBean.deviceId.toString(),playInfoBean.verifyPassword.toString())

    // A null response counts as a failure too.
    if (verifyPasswordResp?.success == true) {
        playInfoBean.isVerifySuccess = true
        _verifyPassword.emit(playInfoBean)
    } else {
        playInfoBean.isVerifySuccess = false
        _verifyPassword.emit(playInfoBean)
    }
}
