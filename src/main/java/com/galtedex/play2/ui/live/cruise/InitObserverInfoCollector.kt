package com.galtedex.play2.ui.live.cruise

import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.core.utils.launchCatchFlow
import com.ralrevel.play.bean.DevicePlayEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Logs each captured info and, when a device entity is current, runs its init observer action with
 * the view.
 */
internal class InitObserverInfoCollector(private val view: CruiseAddDialogFragment) :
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

/**
 * Adds the captured picture as a cruise point of this device: loading is shown around the request,
 * failures go to AddHousePointErrorHandler and the new point is appended to the list.
 */
internal suspend fun DevicePlayEntity.runInitObserverAction(
    view: CruiseAddDialogFragment,
    info: CaptureInfo
) {
    launchCatchFlow(
        { view.submitHousePoint(this, info) },
        { view.startAddHousePoint() },
        { view.endAddHousePoint() },
        AddHousePointErrorHandler(view)
    ).collect(PresetInfoCollector(view))
}
