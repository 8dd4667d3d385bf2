/*
 * Suspends while the model's uiBtnBadeStatus flow is collected into a new BateStatusCollector for
 * this fragment.
 */
package com.galtedex.player.humanoidui

/**
 * 监听码流切换状态
 */
suspend fun DoorPlayFragment.observeBateStatus(){
    mVideoPlayFragmentModel.uiBtnBadeStatus.collect(BateStatusCollector(this))
}
