/*
 * Animates the menu icon on the main thread, then hands a PTZ reset for one menu entry to the
 * toolbar controller.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.airbnb.lottie.LottieAnimationView
import com.ralrevel.play.bean.GetMenuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PtzResetClickTask(
    private val controller: PlayLiveToolBarMoreController,
    private val getMenuBean: GetMenuBean,
    private val deviceId: String?,
    private val multiChannelId: String?,
    private val index: Int,
    private val position: Int,
    private val imgMenu: LottieAnimationView
) {
    suspend fun run() {
        // Suspends until the animation call returns, so the reset request always comes after it.
        withContext(Dispatchers.Main) {
            imgMenu.playAnimation()
        }
        // Null ids reach the controller as the text "null" through toString.
        controller.handlePTZReset(
            getMenuBean,
            deviceId.toString(),
            multiChannelId.toString(),
            "true",
            index,
            position
        )
    }
}
