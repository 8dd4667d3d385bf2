/*
 * Receives the password check response and acts only on success; a null response, or one whose
 * success flag is false, is ignored.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.ralrevel.play.bean.DevicePlayEntity
import kotlinx.coroutines.flow.FlowCollector

// 校验密码结果处理
class VerifyDevicePasswordCollector(
    private val controller: VideoMainDeviceStatusController,
    private val devicePlayEntity: DevicePlayEntity,
    private val password: String
) : FlowCollector<VerifyPasswordResp?> {

    override suspend fun emit(value: VerifyPasswordResp?) {
        if(value != null && value.success){
            // Saves the checked password against the device entity.
            controller.updateDevicePwd(devicePlayEntity, password, false)
        }
    }
}
