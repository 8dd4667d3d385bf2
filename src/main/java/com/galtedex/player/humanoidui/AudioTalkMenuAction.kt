/*
 * Starts a looping loading animation on the menu icon on the main thread. It then hands the talk
 * request to the fragment's model in the caller's context.
 */
package com.galtedex.player.humanoidui

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AudioTalkMenuAction(private val fragment: DoorPlayFragment, private val imgMenu: LottieAnimationView) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            imgMenu.setAnimation("lottie_play_sip_loading.json")
            imgMenu.playAnimation()
            imgMenu.loop(true)
        }
        fragment.mVideoPlayFragmentModel.handleSipTalk()
    }
}
