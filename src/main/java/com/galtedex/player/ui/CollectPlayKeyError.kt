/*
 * Suspends while collecting play-key errors from the fragment model, passing each one to a
 * PlayKeyErrorCollector.
 */
package com.galtedex.player.ui

    /**
     * 收集 playkey 错误
     */
    //region
    suspend fun VideoPlayFragment.collectPlayKeyError() {
        mVideoPlayFragmentModel.uiPlayKeyError.collect(
            PlayKeyErrorCollector(
                this
            )
        )
    }
    //endregion
