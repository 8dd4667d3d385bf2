/*
 * A no-argument callback that toasts, clears the tool-hidden flag, then shows the play buttons.
 */
package com.galtedex.player.ui

import android.view.View

/**
 *@description:设置画面切换成功
 */
class ScreenSwitchSuccessAction(private val fragment: VideoPlayFragment) : () -> Unit {
    override fun invoke() {
        fragment.toast("画面切换成功")
        fragment.mPlayViewToolUIHide = false
        fragment.handleHideOrShowPlayUIButton(View.VISIBLE)
    }
}
