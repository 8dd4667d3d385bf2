/*
 * Passes a click type and direction chosen by the caller to the shared model's setControl. It is
 * the general form of SendFinishControl and SendZoomBigControl.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

internal class SetCruiseControl(
    private val fragment: CruiseAddFragment,
    private val clickType: String,
    private val direction: String,
) {
    suspend fun execute() {
        fragment.mVideoViewShareModel.setControl(clickType, direction)
    }
}
