/*
 * Uses the same first control argument as SendFinishControl but sends a different fixed second
 * value.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

internal class SendZoomBigControl(private val fragment: CruiseAddFragment) {
    suspend fun execute() {
        fragment.mVideoViewShareModel.setControl("400", "8")
    }
}
