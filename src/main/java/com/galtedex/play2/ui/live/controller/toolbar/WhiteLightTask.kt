/*
 * Sends the white-light switch to the device through the view model's ability controller, then
 * reports either success or a failure message back to the toolbar controller.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.ralrevel.play.bean.GetMenuBean

internal class WhiteLightTask(
    private val getMenuBean: GetMenuBean,
    private val controller: PlayLiveToolBarMoreController,
    private val winIndex: Int,
    private val enable: String,
    private val menuIndex: Int,
    private val deviceId: String,
    private val channelId: String,
    private val enableType: String
) {
     suspend fun run() {
        val devicePlayEntity = getMenuBean.devicePlayEntity
        // Starts as an empty string, so a missing devicePlayEntity, a null ability controller or
        // any reply other than "true" all end in the failure branch.
        var resetInfo: String? = ""
        if (devicePlayEntity != null) {
            resetInfo = controller.videoPlayViewModel.playLiveAbilityController?.setDeviceCameraStatus(
                deviceId,
                channelId,
                enableType,
                enable,
                devicePlayEntity.isMultiCameraDevice
            )
        }
        if (resetInfo == "true") {
            controller.submitWhiteLight(getMenuBean ,winIndex,enable,menuIndex,true,null)
        } else {
            controller.submitWhiteLight(getMenuBean ,winIndex,enable,menuIndex,false,"操作失败")
        }
    }
}
