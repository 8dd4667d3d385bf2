/*
 * Asks the player adapter to check the storage disk on channel 0 of one device, stamped with the
 * current time. A failure becomes a tip on the view model plus a debug trace entry. Each collected
 * value instead sets a tip saying the device is repairing data and is offline.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskParam
import com.talberel.base.business.BusinessException
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.projson.YLPlayerAdapterImpl

internal class FixStorageDiskLoader(
    private val deviceId: String,
    private val viewModel: VideoHandlerShareViewModel
) {

    suspend fun load() {
        launchCatchFlow(
            requestBlock = {
                val checkStorageDiskParam = CheckStorageDiskParam()
                checkStorageDiskParam.deviceId = deviceId
                checkStorageDiskParam.channelId = "0"
                checkStorageDiskParam.operateType = 0L
                checkStorageDiskParam.checkTimeStamp = System.currentTimeMillis()
                YLPlayerAdapterImpl.get().checkStorageDisk(checkStorageDiskParam)
            },
            catchCallback = {
                if (it is BusinessException) {
                    // The tip shows the exception's own message, or the fixed failure text when
                    // that message is null.
                    viewModel.updateTip(it.errorMessage ?: "操作失败")
                    DHTraceLogger.debug(
                        "fixStorageDisk",
                        "errorcode--" + it.errorCode + "--message" + it.errorMessage
                    )
                } else {
                    viewModel.updateTip("操作失败")
                    // Non-business errors log only the fixed text, because there is no error code
                    // to record.
                    DHTraceLogger.debug("fixStorageDisk", "操作失败")
                }

            }
        ).collect {
            // The value is not inspected, so every collected response shows the repair notice.
            viewModel.updateTip("设备正在进行数据修复，设备离线，请稍后")
        }
    }
}
