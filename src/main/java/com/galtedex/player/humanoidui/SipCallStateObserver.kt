/*
 * Feeds the model's SIP call-state flow to TalkStateCollector and suspends until collection ends.
 */
package com.galtedex.player.humanoidui

suspend fun DoorPlayFragment.observeSipCallState() {
    mVideoPlayFragmentModel.uiSipCallState.collect(
        TalkStateCollector(this)
    )
}
