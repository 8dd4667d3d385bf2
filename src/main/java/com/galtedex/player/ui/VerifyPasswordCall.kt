/*
 * Sends the device id and password from a PlayInfoBean to the player adapter for verification.
 */
package com.galtedex.player.ui

import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.projson.YLPlayerAdapterImpl

internal class VerifyPasswordCall (
    private val playInfoBean: PlayInfoBean
) {
    suspend operator fun invoke(): VerifyPasswordResp? {
        return YLPlayerAdapterImpl.get().verifyPassword(
            playInfoBean.deviceId.toString(),
            playInfoBean.verifyPassword.toString()
        )
    }
}
