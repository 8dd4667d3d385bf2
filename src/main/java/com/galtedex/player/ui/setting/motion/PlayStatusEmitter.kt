/*
 * Republishes the view model's current play info value to its player status flow on each call.
 */
package com.galtedex.player.ui.setting.motion

class PlayStatusEmitter(private val viewModel: PersonMotionViewModel) {

    suspend fun emit() {
        viewModel._playerStatus.emit(viewModel._playInfoBean.value)
    }
}
