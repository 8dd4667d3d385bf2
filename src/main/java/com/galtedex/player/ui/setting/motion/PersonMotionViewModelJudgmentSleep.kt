/*
 * Re-emits the current _playInfoBean value to _playerStatus so collectors receive it again.
 */
package com.galtedex.player.ui.setting.motion

suspend fun PersonMotionViewModel.judgmentSleep() {
    _playerStatus.emit(_playInfoBean.value)
}
