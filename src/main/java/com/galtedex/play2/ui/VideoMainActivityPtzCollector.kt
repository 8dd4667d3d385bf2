/*
 * Slides the landscape PTZ panel down when the pair's first flag is true, and up otherwise.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

internal class VideoMainActivityPtzCollector(
		private val activity: VideoMainActivity
) : FlowCollector<Pair<Boolean, Int>?>  {
	override suspend fun emit(value: Pair<Boolean, Int>?) {
        // Only an explicit false stops here; a null controller or status still lets the slide run.
        if (activity.mVideoPlayModel.mVideoMainLSController?.ptzShowPrivateStatus == false) {
            return
        }
        var bottomValue = value

        // A null pair goes to slideToTop.
        if (bottomValue?.first == true) {
            activity.mLandscapePTZFragment?.slideToBottom(activity.actViewBinding.fragmentContainerPtz)
        } else {

            activity.mLandscapePTZFragment?.slideToTop(activity.actViewBinding.fragmentContainerPtz)
        }
	}
}
