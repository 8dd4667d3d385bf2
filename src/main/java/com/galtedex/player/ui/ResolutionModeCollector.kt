/*
 * On each resolution value, saves it for the current device, updates the stream-switch label and
 * the landscape selection, then refreshes the horizontal controls.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.Resolution
import com.galtedex.player.utils.saveResolutionLocal
import kotlinx.coroutines.flow.FlowCollector

class ResolutionModeCollector(private val fragment: VideoPlayFragment) : FlowCollector<Resolution> {
    override suspend fun emit(value: Resolution) {
        // With no context, for example when detached, saving is skipped but the UI updates below
        // still run.
        fragment.context?.let { saveResolutionLocal(it, value, fragment.currentPlayInfoBean.deviceId) }
        fragment.fgViewBinding?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.text = value.name
        fragment.mResolutionLandScapeView?.refreshSelectedStatus(value.imageSize)
        fragment.notifyHorizontal(fragment.currentPlayInfoBean)
    }
}
