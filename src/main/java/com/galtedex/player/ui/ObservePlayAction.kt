/*
 * Sends the model's play actions to VideoPlayActionCollector, suspending the caller during
 * collection.
 */
package com.galtedex.player.ui

// region --------------------- ViewModel 状态监听 ---------------------
internal suspend fun observePlayAction(fragment: VideoPlayFragment) {
    fragment.mVideoPlayFragmentModel.playAction.collect(VideoPlayActionCollector(fragment))
}
