/*
 * Suspending call that checks the password stored on the device entity, sending its device id and
 * verifyPassword to the player adapter and returning the possibly null response.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

class VerifyPasswordCall(private val devicePlayEntity: DevicePlayEntity) {
    suspend operator fun invoke(): VerifyPasswordResp? {
        //设备密码校验
        return SMBPlayerAdapterImpl.get().verifyPassword(
            devicePlayEntity.deviceId.toString(),
            devicePlayEntity.verifyPassword.toString()
        )
    }
}
