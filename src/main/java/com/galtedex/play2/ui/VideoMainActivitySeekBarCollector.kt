/*
 * Marks the landscape seek bar as shown on every emission, whatever the value. It then calls the
 * activity's seek-bar count with true.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

internal class VideoMainActivitySeekBarCollector(
	private val activity: VideoMainActivity
) : FlowCollector<Boolean>   {
   override suspend fun emit(value: Boolean) {
        activity.hasShowLandScapeSeekBar = true
        activity.countStartEnterTimeRecordSeekBar(
						true
        )
    }
}
