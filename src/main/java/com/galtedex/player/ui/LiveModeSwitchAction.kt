/*
 * Asks the shared model to switch to live mode in a coroutine on the fragment's lifecycle scope,
 * which cancels the coroutine when that lifecycle is destroyed.
 */
package com.galtedex.player.ui

import androidx.lifecycle.lifecycleScope
import com.ralrevel.constant.PlayModel
import kotlinx.coroutines.launch

class LiveModeSwitchAction(private val fragment: VideoPlayFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.mViewShareModel.handlePlayModelChange(PlayModel.Live)
        }
    }
}
