package com.galtedex.player.humanoidui

suspend fun  DoorPlayFragmentMode.syncSelectedPlayInfo() {
    // The bean at selIndex becomes the selected one and is stamped with its index.
    playInfoBean = playList[selIndex]
    playInfoBean.index = selIndex
    mPageChange.emit(playInfoBean)
}
