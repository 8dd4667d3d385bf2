/*
 * Forwards a click type and direction, received as a two-string function call, to the fragment's
 * shared model's setControl inside a lifecycle-scoped coroutine.
 */
package com.galtedex.player.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class VideoPlayFragmentControlCallback(private var fragment: VideoPlayFragment) :(String,String)->Unit{
    override fun invoke(clickType: String, direction: String) {
        fragment.lifecycleScope.launch {
            fragment.mViewShareModel.setControl(clickType,direction)

        }
    }
}
