/*
 * Shows the open-audio-switch tip dialog whenever true is emitted; emitting false does nothing.
 */
package com.ralrevel.play.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class OpenAudioSwitchTipCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(needShowTip: Boolean) {
        if (needShowTip) {
            activity.showOpenAudioSwitchTipDialog()
        }
    }

}
