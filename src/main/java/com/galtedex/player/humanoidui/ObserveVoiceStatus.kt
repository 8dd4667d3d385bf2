/*
 * Suspends while the model's uiBtnVoiceStatus flow is collected into a new VoiceStatusCollector
 * bound to this fragment.
 */
package com.galtedex.player.humanoidui

/**
 * 监听静音状态
 */
suspend fun DoorPlayFragment.observeVoiceStatus(){
    mVideoPlayFragmentModel.uiBtnVoiceStatus.collect(VoiceStatusCollector(this))
}
