package com.galtedex.player.ui

/**
 * 恢复播放信息，并且发送页面变化事件
 */
class OnSplitNumberSelect(private val model: VideoPlayFragmentModel) {

    suspend fun execute() {
        // The restored entry is stamped with selIndex once it is the selected bean.
        model.playInfoBean = model.playList[model.selIndex]//恢复播放信息
        model.playInfoBean.index = model.selIndex
        model.mPageChange.emit(model.playInfoBean)
    }
}
