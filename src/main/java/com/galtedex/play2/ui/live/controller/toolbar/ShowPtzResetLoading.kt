/*
 * Starts the looping square loading animation on the view and disables the view.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import com.airbnb.lottie.LottieAnimationView

internal fun showPtzResetLoading(
    imgSearch: LottieAnimationView,
) {
    imgSearch.setAnimation("lottie_square_loading.json")
    imgSearch.playAnimation()
    imgSearch.loop(true)
    imgSearch.isEnabled = false
}
