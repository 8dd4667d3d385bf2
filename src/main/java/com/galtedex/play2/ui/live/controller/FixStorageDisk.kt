/*
 * Starts a storage disk check for a device and reports the outcome as a tip on videoPlayViewModel.
 * checkStorageDisk builds the request, while fixStorageDisk turns a BusinessException into its own
 * message (or the generic failure text when that message is null), any other error into the
 * generic text, and each emitted result into a data-repair notice.
 */
package com.galtedex.play2.ui.live.controller

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskParam
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskResp
import com.talberel.base.business.BusinessException
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.projson.SMBPlayerAdapterImpl

suspend fun VideoMainDeviceStatusController.fixStorageDisk(deviceId: String) {
    launchCatchFlow({ checkStorageDisk(deviceId) }, catchCallback = { e ->
        if (e is BusinessException) {
            videoPlayViewModel.emitTipState(e.errorMessage ?: "操作失败")
            DHTraceLogger.debug("fixStorageDisk", "errorcode--" + e.errorCode + "--message" + e.errorMessage)
        } else {
            videoPlayViewModel.emitTipState("操作失败")
            DHTraceLogger.debug("fixStorageDisk", "操作失败")
        }
    }).collect {
        // Any emitted value, null included, shows this notice; no field of the response is read.
        videoPlayViewModel.emitTipState("设备正在进行数据修复，设备离线，请稍后")
    }
}

private suspend fun checkStorageDisk(deviceId: String): CheckStorageDiskResp? {
    val checkStorageDiskParam = CheckStorageDiskParam().apply {
        this.deviceId = deviceId
        this.channelId = "0"
        this.operateType = 0
        this.checkTimeStamp = System.currentTimeMillis()
    }
    return SMBPlayerAdapterImpl.get().checkStorageDisk(checkStorageDiskParam)
}
