/*
 * Flips a device channel's white light. It first starts a looping loading animation on the menu
 * icon on the main thread, then asks the shared view model to set whiteLight to the opposite of
 * the menu's current state.
 */
package com.galtedex.player.ui

import com.airbnb.lottie.LottieAnimationView
import com.galtedex.player.bean.res.GetMenuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WhiteLightTask(
    private val menuBean: GetMenuBean,
    private val fragment: VideoPlayFragment,
    private val deviceId: String,
    private val channelId: Int,
    private val index: Int,
    private val position: Int,
    private val imgMenu: LottieAnimationView,
) { suspend fun run() {
        withContext(Dispatchers.Main) {
            imgMenu.setAnimation("lottie_play_sip_loading.json")
            imgMenu.playAnimation()
            imgMenu.loop(true)
        }
        // The new state goes out as a string, and the channel id is also converted to a string.
        // For example, when isWhiteLight is false the request carries "true", asking for the light
        // to be turned on.
        if (!menuBean.playInfoBean.isWhiteLight) {
            fragment.mViewShareModel.handleWhiteLight(
                menuBean,
                deviceId,
                "${channelId}",
                "whiteLight",
                "true",
                index, position
            )
        } else {
            fragment.mViewShareModel.handleWhiteLight(
                menuBean,
                deviceId,
                "${channelId}",
                "whiteLight",
                "false",
                index, position
            )
        }
    }
}
