/*
 * Collects mTipState into a new TipStateCollector and suspends until collection ends or is
 * cancelled.
 */
package com.galtedex.player.ui

suspend fun VideoPlayFragment.observeTipState() {
    mVideoPlayFragmentModel.mTipState.collect(TipStateCollector(this))
}
