/*
 * Handles a talk request by first logging micStatus. When micStatus is true it checks the
 * microphone permission; otherwise it opens audio on the player view model directly.
 */
package com.galtedex.player.ui.visualtalk

import com.melrarix.dhtracelogger.DHTraceLogger

import kotlinx.coroutines.flow.FlowCollector

private class TalkRequestCollector(private val fragment: VisualTalkFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {

        DHTraceLogger.debug("406176", "VisualTalkFragment === requestTalk === 进入对讲，"
                + "是否有权限：${fragment.visualTalkViewModel.micStatus.value}")
        if (fragment.visualTalkViewModel.micStatus.value) {
            fragment.checkMicrophonePermission()
        } else {
            fragment.visualTalkPlayerViewModel.openAudio()
        }
    }
}
