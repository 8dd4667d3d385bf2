/*
 * Turns a resolution choice, passed in as a function value, into a binocular stream switch on the
 * fragment's model.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.Resolution

class BinocularResolutionClick(private val fragment: VideoPlayFragment) : (Resolution) -> Unit {

    override fun invoke(it: Resolution) {
        fragment.mVideoPlayFragmentModel.handleBinoCularStreamSwitch(
            fragment.requireActivity(),
            it
        )
    }
}
