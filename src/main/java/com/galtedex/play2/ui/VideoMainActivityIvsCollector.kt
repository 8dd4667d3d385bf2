/*
 * Passes each emitted list of IVS values to the landscape PTZ fragment, if it exists.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

internal class VideoMainActivityIvsCollector(
		private val activity: VideoMainActivity
) : FlowCollector<List<Int>>  {
	override suspend fun emit(value: List<Int>) {
        activity.mLandscapePTZFragment?.setIVSInfo(value)
	}
}
