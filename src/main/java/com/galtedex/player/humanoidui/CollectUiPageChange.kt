/*
 * Feeds each uiPageChange value to a UiPageChangeCollector bound to this fragment.
 */
package com.galtedex.player.humanoidui

internal suspend fun DoorPlayFragment.collectUiPageChange(): Unit = mVideoPlayFragmentModel.uiPageChange
    .collect(UiPageChangeCollector(this))
