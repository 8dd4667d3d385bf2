/*
 * Shows or hides the landscape pan-tilt panel as a Boolean flag arrives, reusing one fragment
 * instance held on the activity. An exact true refreshes or creates that fragment for the current
 * device and passes it to slideOutToLeft with the pan-tilt container. False or null passes the
 * held fragment to slideOutToRight.
 */
package com.galtedex.play2.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.play2.ui.live.LandscapePTZFragment
import kotlinx.coroutines.flow.FlowCollector

class LandscapePtzFragmentCollector(private val activity: VideoMainActivity) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        val devicePlayEntity = activity.mVideoPlayModel.currentDevicePlayEntity
        if (value == true) {
            // An already added panel is left untouched, so repeated true values do no further
            // work.
            if (activity.mLandscapePTZFragment?.isAdded == true) {
                return
            }
            // With no current device, any held fragment keeps its old entity, and when no fragment
            // exists nothing is shown.
            if (devicePlayEntity != null) {
                if (activity.mLandscapePTZFragment != null) {
                    activity.mLandscapePTZFragment?.setDevicePlayEntity(devicePlayEntity)
                } else {
                    activity.mLandscapePTZFragment =
                        LandscapePTZFragment.newInstance(devicePlayEntity)
                }
            }
            activity.mLandscapePTZFragment?.let { fragment ->
                fragment.slideOutToLeft(activity, activity.actViewBinding.fragmentContainerPtz, fragment)
                DHTraceLogger.debug("VideoMainActivity=== mVideoMainLSController === 添加云台：${devicePlayEntity?.deviceEntity?.name}")
            }
        } else {
            // Null takes this branch too, because only an exact true takes the branch above.
            activity.mLandscapePTZFragment?.let { fragment ->
                fragment.slideOutToRight(activity.actViewBinding.fragmentContainerPtz, fragment)
                DHTraceLogger.debug("VideoMainActivity=== mVideoMainLSController === 移除云台：${devicePlayEntity?.deviceEntity?.name}")
            }
        }
    }
}
