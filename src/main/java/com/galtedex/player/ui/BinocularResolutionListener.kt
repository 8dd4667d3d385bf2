/*
 * Adapts a chosen Resolution into a binocular stream switch on the fragment's model, passing the
 * hosting activity along.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.Resolution

class BinocularResolutionListener(private val fragment: VideoPlayFragment) : (Resolution) -> Unit {
    override fun invoke(it: Resolution) {
        fragment.mVideoPlayFragmentModel.handleBinoCularStreamSwitch(fragment.requireActivity(), it)
    }
}
