package com.galtedex.player.ui.event

import com.android.dhsdk.play.CellWindowMode

//视频播放相关动作感知
sealed class VideoPlayAction {
    //双击窗口
    object WINDOW_DOUBLE_CLICK : VideoPlayAction()

    //切换分页前
    object BEFORE_CHANGE_PAGE : VideoPlayAction()
    //调整了某个指定窗口的布局模式
    data class CELL_WINDOW_MODE_CHANGE(val winIndex: Int, val oldMode: CellWindowMode, val newMode: CellWindowMode) : VideoPlayAction()
}
