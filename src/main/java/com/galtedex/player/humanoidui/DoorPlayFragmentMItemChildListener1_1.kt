package com.galtedex.player.humanoidui

internal class DoorPlayFragmentMItemChildListener1_1(private val fragment: DoorPlayFragment) {
    suspend fun invokeSuspend() {
        // Suspends until the model has handled the play action.
        fragment.mVideoPlayFragmentModel.handlePlay()
    }
}
