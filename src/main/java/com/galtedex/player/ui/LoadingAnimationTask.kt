/*
 * Starts a looping loading animation on the menu icon and disables the icon while it plays.
 */
package com.galtedex.player.ui

import com.airbnb.lottie.LottieAnimationView

class LoadingAnimationTask(private val imgMenu: LottieAnimationView) {
    fun run() {
        imgMenu.setAnimation("lottie_play_sip_loading.json")
        imgMenu.playAnimation()
        imgMenu.loop(true)
        imgMenu.isEnabled = false
    }
}
