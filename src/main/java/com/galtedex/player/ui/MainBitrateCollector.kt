/*
 * Routes each main-stream bitrate string to the detail controller based on the current window cell
 * mode, and drops it in any mode other than the two handled.
 */
package com.galtedex.player.ui

import com.android.dhsdk.play.CellWindowMode

import kotlinx.coroutines.flow.FlowCollector

internal class MainBitrateCollector(
    private val fragment: VideoPlayFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when (fragment.mVideoPlayFragmentModel.getWindowCellMode()) {
            CellWindowMode.TopBottom -> {
                // Index 0 is used here, while the sub stream uses index 1.
                fragment.detailController.updateDetail(0, value)
            }

            CellWindowMode.PicInPic -> {
                //画中画时
                fragment.detailController.updateMainBitrate(value)
            }

            else -> {}
        }
    }
}
