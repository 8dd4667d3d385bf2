/*
 * Saves a screen capture to the given path through the shared video model, tagged with the PTZ
 * snapshot scene.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.player.ui.event.SnapScene

/**
 * 截图
 */
suspend fun CruiseAddFragment.capturePtzScreen(path:String)
{
    mVideoViewShareModel.handleScreenCaptureRequest(path,SnapScene.PTZ)
}
