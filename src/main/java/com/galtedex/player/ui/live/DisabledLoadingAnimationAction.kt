/*
 * Starts the looping loading animation on a menu icon and disables the icon.
 */
package com.galtedex.player.ui.live

import com.airbnb.lottie.LottieAnimationView

suspend fun disabledLoadingAnimationAction(imgMenu: LottieAnimationView) {
    imgMenu.setAnimation("lottie_play_sip_loading.json")
    imgMenu.playAnimation()
    imgMenu.loop(true)
    imgMenu.isEnabled = false
}
