package com.galtedex.play2.ui

import androidx.lifecycle.lifecycleScope
import com.fendarel.Event
import com.ralrevel.play.bean.PlayEvent
import kotlinx.coroutines.launch

class DeviceAbilityClickHandler(
    private val event: Event,
    private val fragment: VideoFunctionFragment,
    private val click: PlayEvent.DeviceAbilityClick,
) {
    /**
     * Only a DeviceAbilityClick event is handled, launched in the fragment's lifecycle scope so it
     * is cancelled with the fragment; other events are ignored.
     */
    fun handle() {
        when (event) {
            is PlayEvent.DeviceAbilityClick -> {
                fragment.lifecycleScope.launch {
                    handleDeviceAbilityClick(fragment, event)
                }
            }
        }
    }

    fun run() {
        // Does nothing when no toolbar controller is set.
        fragment.mPlayViewModel.playLiveToolBarMoreController?.handleAbilityClick(click.getMenuBean, click.position, click.view)
    }
}
