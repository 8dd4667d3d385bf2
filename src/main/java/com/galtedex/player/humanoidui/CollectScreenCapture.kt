/*
 * Runs the capture through launchCatchFlow, then collects the result with CaptureFlowCollector to
 * update the snapshot UI.
 */
package com.galtedex.player.humanoidui

import com.galtedex.core.utils.launchCatchFlow

/**
 * 收集截图流
 */
internal suspend fun DoorPlayFragment.collectScreenCapture(capturePath: String){
    launchCatchFlow({
        captureCount(capturePath)
    }).collect(CaptureFlowCollector(this, capturePath))
}
