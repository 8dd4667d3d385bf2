/*
 * Forwards the click's menu bean, position and view to playLiveToolBarMoreController, and does
 * nothing when that controller is null.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.bean.PlayEvent

class DeviceAbilityClickHandler(private val fragment: VideoFunctionFragment, private val click: PlayEvent.DeviceAbilityClick) {
    fun run() {
        fragment.mPlayViewModel.playLiveToolBarMoreController?.handleAbilityClick(click.getMenuBean, click.position, click.view)
    }
}
