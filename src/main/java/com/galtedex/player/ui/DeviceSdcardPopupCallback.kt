/*
 * When the SD card fault tip closes, logs the checked device together with the share model's
 * answer on whether the disk check is muted for the day.
 */
package com.galtedex.player.ui

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * SD 卡故障提示框关闭时记录所查设备，以及用户是否选了今天不再提醒。
 */
class DeviceSdcardPopupCallback(
    private val fragment: VideoPlayFragment,
    private val checkedDevice: String
) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        DHTraceLogger.debug(
            "handleSDCardCheck",
            "$checkedDevice 今天不提醒:${fragment.mViewShareModel.needCheckStorageDiskDayDuration()}"
        )
    }
}
