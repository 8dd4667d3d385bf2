/*
 * Asks the PTZ view model to capture the screen to the given path under the PTZ snap scene,
 * suspending until that call returns.
 */
package com.galtedex.play2.ui.live

import com.galtedex.play2.constats.SnapScene

class FavCaptureTask(private val fragment: LivePTZFragment, private val path: String) {
    suspend fun capture(){
        fragment.mPtzViewModel.handleScreenCaptureRequest(path, SnapScene.PTZ)
    }
}
