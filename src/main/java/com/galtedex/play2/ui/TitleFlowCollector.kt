/*
 * Writes each emitted title into the portrait title, the landscape channel name and the landscape
 * record channel name. A null title leaves all three empty.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 标题收集器
 */
class TitleFlowCollector(private val activity: VideoMainActivity) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        activity.actViewBinding.apply {
            tvTitle.text = value
            layoutPlayControlLandscape.tvLandscapeChannelName.text = value
            tvLandscapeRecordChannelName.text = value
        }
    }
}
