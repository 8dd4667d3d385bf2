package com.galtedex.player.ui

/**
 * Emits playInfoBean unchanged to mPageChange, without logging or an indicator refresh.
 */
suspend fun VideoPlayFragmentModel.onPageChangeEmit() {
    mPageChange.emit(playInfoBean)
}
