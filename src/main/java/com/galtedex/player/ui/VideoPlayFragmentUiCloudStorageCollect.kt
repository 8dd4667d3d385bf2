package com.galtedex.player.ui

/**
 *收集云存储操作结果更新
 * @receiver VideoPlayFragment
 * @return Unit
 */
suspend fun VideoPlayFragment.collectUiCloudStorage() {
    // Suspends until the flow completes or the calling coroutine is cancelled, so launch it in its
    // own coroutine.
    mVideoPlayFragmentModel.uiCloudStorage.collect(LaunchCloudStorageCollector)
}
