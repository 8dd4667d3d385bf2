package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean

/**
 * 恢复播放信息，并且发送页面变化事件
 */
class OnSplitNumberSelect(private val model: VideoPlayFragmentModel) {

    suspend fun execute() {
        // Writes selIndex into the outgoing bean before it is replaced; the restored entry is then
        // cast and fails if it is not a PlayInfoBean.
        model.playInfoBean.index = model.selIndex
        model.playInfoBean = model.playList[model.selIndex] as PlayInfoBean//恢复播放信息
        model.mPageChange.emit(model.playInfoBean)
    }
}
