package com.galtedex.player.ui

/**
 * Emits playInfoBean to mPageChange after the selected window index changes.
 */
suspend fun VideoPlayFragmentModel.onSelectWinIndexChangeEmit() {
    mPageChange.emit(playInfoBean)
}
