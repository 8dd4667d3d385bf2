/*
 * Suspends collecting move-progress events through a MoveEventCollector bound to this fragment.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observeUiMoveProgress() {
    mVideoPlayFragmentModel.uiMoveProgressEvent.collect(MoveEventCollector(this))
}
