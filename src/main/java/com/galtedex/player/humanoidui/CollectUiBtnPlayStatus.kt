/*
 * Feeds each uiBtnPlayStatus value to a UiBtnPlayStatusCollector bound to this fragment.
 */
package com.galtedex.player.humanoidui

internal suspend fun DoorPlayFragment.collectUiBtnPlayStatus(): Unit = mVideoPlayFragmentModel.uiBtnPlayStatus
    .collect(UiBtnPlayStatusCollector(this))
