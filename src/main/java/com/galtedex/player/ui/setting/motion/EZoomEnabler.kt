package com.galtedex.player.ui.setting.motion

class EZoomEnabler(
    private val viewModel: PersonMotionViewModel,
    private val winIndex: Int,
) {

    suspend fun emit() {
        // Zoom is enabled for this window regardless of the channel's abilities.
        viewModel.mPlayManager.setEZoomEnable(winIndex, true)
        val channelAbility = viewModel._playInfoBean.value.channelAbility
        // Channels reporting the "CheckBox" ability also get their private data rendered
        if (channelAbility != null && channelAbility.contains("CheckBox")) {
            viewModel.mPlayManager.renderPrivateData(winIndex, 1)
        }
    }
}
