/*
 * Builds a new PlayBackSDCardFragment on every invoke, so it can serve as a lazy initializer.
 */
package com.galtedex.play2.ui.playback

import com.galtedex.play2.ui.playback.sdcard.PlayBackSDCardFragment

object SdCardFragmentInitializer : Function0<PlayBackSDCardFragment> {
    override fun invoke(): PlayBackSDCardFragment {
        return PlayBackSDCardFragment()
    }
}
