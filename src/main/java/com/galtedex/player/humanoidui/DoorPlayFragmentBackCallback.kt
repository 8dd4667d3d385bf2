/*
 * Back-press handler that leaves landscape through the fragment's screen switch and otherwise
 * hands the press on to the activity.
 */
package com.galtedex.player.humanoidui

import androidx.activity.OnBackPressedCallback

/**
 * Description 返回回调
 * <p>
 */
class DoorPlayFragmentBackCallback(private val doorPlayFragment: DoorPlayFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (doorPlayFragment.bLandscape) {
            doorPlayFragment.handleScreenSwitch()
        } else {
            //非全屏, 禁用 OnBackPressedCallback, 再重新调用 activity 的 onBackPressed
            this.isEnabled = false
            doorPlayFragment.activity?.onBackPressed()
        }
    }
}
