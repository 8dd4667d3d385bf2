package com.galtedex.play2.ui.live.cruise

import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.play2.bean.CaptureInfo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Logs each captured info and, when a device entity is current, runs its init observer action with
 * the view.
 */
private class InitObserverInfoCollector(private val view: CruiseAddPopupView) :
    FlowCollector<CaptureInfo> {
    override suspend fun emit(value: CaptureInfo) {
        val localPlayEntity = value
        val item = "from 巡航 uiSnapPathResult $localPlayEntity"
        DHTraceLogger.info(msg = item)
        // Nothing is launched when no device entity is current, so the info is only logged.
        val currentDevice = view.mPlayViewModel.currentDevicePlayEntity
        if (currentDevice != null) {
            // Launching in the view's lifecycle scope ties the action to the view and lets emit
            // return at once.
            view.lifecycleScope.launch { currentDevice.runInitObserverAction(view, localPlayEntity) }
        }
    }
}
