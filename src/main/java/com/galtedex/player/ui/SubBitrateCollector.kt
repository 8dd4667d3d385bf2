/*
 * Routes each sub-stream bitrate string to the detail controller based on the window cell mode,
 * like MainBitrateCollector but with index 1 and the reverse picture-in-picture mode.
 */
package com.galtedex.player.ui

import com.android.dhsdk.play.CellWindowMode

import kotlinx.coroutines.flow.FlowCollector

internal class SubBitrateCollector(
    private val fragment: VideoPlayFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when (fragment.mVideoPlayFragmentModel.getWindowCellMode()) {
            CellWindowMode.TopBottom -> {
                fragment.detailController.updateDetail(1, value)
            }

            // In this mode the sub bitrate fills the main-bitrate slot.
            CellWindowMode.ReversePicInPic -> {
                //画中画时
                fragment.detailController.updateMainBitrate(value)
            }

            else -> {

            }
        }

    }
}
