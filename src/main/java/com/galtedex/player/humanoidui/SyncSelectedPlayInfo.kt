package com.galtedex.player.humanoidui

suspend fun  DoorPlayFragmentMode.syncSelectedPlayInfo() {
    // The outgoing bean is stamped with selIndex before being replaced by playList[selIndex].
    playInfoBean.index = selIndex
    playInfoBean = playList[selIndex]
    mPageChange.emit(playInfoBean)
}
