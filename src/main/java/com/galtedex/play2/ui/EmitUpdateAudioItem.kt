/*
 * Suspends while the view model emits a position-to-item pair for the bottom bar.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

/**
 * 发送底栏指定位置菜单项（音频项）的更新。
 */
internal suspend fun VideoMainActivity.`emitUpdateAudioItem`(
    position: Int, updateAudioItem: MultiWindowBottomMenuItem
) {
    mVideoPlayModel.emitUpdateBottomBarItemPrivateFlow(position to updateAudioItem)
}
