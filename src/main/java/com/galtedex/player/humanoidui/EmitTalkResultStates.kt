/*
 * Publishes playInfoBean to the SIP-call flow, then the voice-button flow.
 */
package com.galtedex.player.humanoidui

suspend fun  DoorPlayFragmentMode.emitTalkResultStates() {
    mSipCallState.emit(playInfoBean)
    mBtnVoiceStatus.emit(playInfoBean)
}
