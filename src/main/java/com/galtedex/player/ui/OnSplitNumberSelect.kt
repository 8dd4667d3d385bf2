package com.galtedex.player.ui

/**
 * 恢复播放信息，并且发送页面变化事件
 */
class OnSplitNumberSelect(private val model: VideoPlayFragmentModel) {

    suspend fun execute() {
        // Writes selIndex into the outgoing bean before it is replaced by the restored entry.
        model.playInfoBean.index = model.selIndex
        model.playInfoBean = model.playList[model.selIndex]//恢复播放信息
        model.mPageChange.emit(model.playInfoBean)
    }
}
