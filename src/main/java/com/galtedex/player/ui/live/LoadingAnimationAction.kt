/*
 * Plays the looping loading animation on a menu icon without touching isEnabled.
 */
package com.galtedex.player.ui.live

import com.airbnb.lottie.LottieAnimationView

suspend fun LoadingAnimationAction(imgMenu: LottieAnimationView) {
    //展示加载动画
    imgMenu.setAnimation("lottie_play_sip_loading.json")
    imgMenu.playAnimation()
    imgMenu.loop(true)
}
