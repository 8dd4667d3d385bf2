/*
 * Asks the player adapter to verify the typed password for the current device. If no device id is
 * set, it sends an empty id.
 */
package com.galtedex.player.ui.visualtalk

import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.galtedex.player.projson.YLPlayerAdapterImpl

internal suspend fun VisualTalkViewModel.verifyPasswordRequest(
    text: String
): VerifyPasswordResp? {
    return YLPlayerAdapterImpl.get()
        .verifyPassword(deviceId.orEmpty(), text)
}
