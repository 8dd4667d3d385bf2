package com.galtedex.play2.ui.live.cruise

import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.play2.bean.CaptureInfo
import com.galtedex.core.utils.launchCatchFlow
import com.ralrevel.play.bean.DevicePlayEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Logs each captured info and, when a device entity is current, adds the captured picture as a
 * cruise point of that device.
 */
internal class SnapPathResultCollector(private val view: CruiseAddDialogFragment) :
    FlowCollector<CaptureInfo> {
    override suspend fun emit(value: CaptureInfo) {
        val localPlayEntity = value
        DHTraceLogger.info(msg = "from 巡航 uiSnapPathResult $localPlayEntity")
        // Nothing is launched when no device entity is current, so the info is only logged.
        val currentDevice = view.mPlayViewModel.currentDevicePlayEntity
        if (currentDevice != null) {
            // Launching in the view's lifecycle scope ties the action to the view and lets emit
            // return at once.
            view.lifecycleScope.launch { currentDevice.launchAddHousePoint(view, localPlayEntity) }
        }
    }
}

/**
 * Adds the captured picture as a cruise point of this device: loading is shown around the request,
 * failures go to AddHousePointErrorHandler and the new point is appended to the list.
 */
internal suspend fun DevicePlayEntity.launchAddHousePoint(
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
