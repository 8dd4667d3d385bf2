package com.galtedex.player.humanoidui

internal class DoorPlayFragmentMItemChildListener1_7(private val fragment: DoorPlayFragment) {
    //码流切换
    suspend fun invokeSuspend() {
        // Suspends until the model finishes switching the stream.
        fragment.mVideoPlayFragmentModel.handleStreamSwitch()
    }
}
