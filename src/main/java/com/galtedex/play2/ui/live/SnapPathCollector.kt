/*
 * Logs each capture result and shows a dialog with its path only when the fragment is not hidden.
 * Results that arrive while it is hidden are logged but never shown.
 */
package com.galtedex.play2.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.play2.bean.CaptureInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收到抓拍结果后展示抓拍图片，
 * 页面隐藏时不展示。
 */
class SnapPathCollector(
    private val fragment: LivePTZFragment,
) : FlowCollector<CaptureInfo> {

    override suspend fun emit(info: CaptureInfo) {
        DHTraceLogger.info(msg = "uiSnapPathResult === $info")

        if (!fragment.hidden) {
            fragment.showAlterDialog(info.path)
        }
    }
}
