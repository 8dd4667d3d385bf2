/*
 * Suspends while it collects the fragment model's play-button status flow into a collector for
 * this fragment.
 */
package com.galtedex.player.ui

suspend fun observeUiBtnPlayStatus(fragment: VideoPlayFragment){
    fragment.mVideoPlayFragmentModel.uiBtnPlayStatus.collect(UiBtnPlayStatusCollector(fragment))
}
