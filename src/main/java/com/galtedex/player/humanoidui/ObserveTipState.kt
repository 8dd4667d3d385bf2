/*
 * Suspends while the model's mTipState flow is collected into a new TipStateCollector, so each tip
 * becomes a toast.
 */
package com.galtedex.player.humanoidui

/**
 * 提示状态变化
 */
suspend fun DoorPlayFragment.observeTipState(){
    mVideoPlayFragmentModel.mTipState.collect(TipStateCollector(this))
}
