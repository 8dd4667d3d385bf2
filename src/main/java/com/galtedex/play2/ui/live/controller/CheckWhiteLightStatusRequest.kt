/*
 * Queries the camera status with the given parameter object through SMBPlayerAdapterImpl and
 * returns its Boolean result as is.
 */
package com.galtedex.play2.ui.live.controller

import com.talberel.autonet.smbplayandroid.bean.GetDeviceCameraStatusParam
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

internal class CheckWhiteLightStatusRequest(
    private val req: GetDeviceCameraStatusParam
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = SMBPlayerAdapterImpl.get().getDeviceCameraStatus(req)
}
