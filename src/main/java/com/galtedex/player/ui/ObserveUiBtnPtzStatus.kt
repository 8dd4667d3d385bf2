/*
 * Suspends while it collects the fragment model's PTZ-status flow into a collector for this
 * fragment.
 */
package com.galtedex.player.ui

suspend fun observeUiBtnPtzStatus(fragment: VideoPlayFragment){
    fragment.mVideoPlayFragmentModel.uiBtnPTZStatus.collect(UiBtnPtzStatusCollector(fragment))
}
