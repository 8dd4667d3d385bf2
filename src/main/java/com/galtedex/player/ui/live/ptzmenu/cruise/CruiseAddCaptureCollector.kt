/*
 * Receives each capture result, logs it and starts a separate coroutine in the fragment's
 * lifecycle scope to upload it, so emit returns without waiting for the upload.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.player.bean.CaptureInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class CruiseAddCaptureCollector(private val fragment: CruiseAddFragment) : FlowCollector<CaptureInfo> {
    override suspend fun emit(it: CaptureInfo) {
        DHTraceLogger.info(fragment.mTAG, "uiSnapPathResult $it")
        fragment.lifecycleScope.launch(block = CruiseAddCaptureCollectAction(fragment, it))
    }
}
