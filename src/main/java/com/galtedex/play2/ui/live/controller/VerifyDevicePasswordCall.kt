/*
 * Suspending call that passes the given device id and password to the player adapter's
 * verifyPassword and returns its possibly null response.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

class VerifyDevicePasswordCall(private val deviceId: String, private val password: String) {
    suspend operator fun invoke(): VerifyPasswordResp? {
        //设备密码校验
        return SMBPlayerAdapterImpl.get().verifyPassword(
            deviceId,
            password
        )
    }
}
