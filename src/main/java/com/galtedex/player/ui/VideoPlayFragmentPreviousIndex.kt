/*
 * Steps the shared model's message index back by one position.
 */
package com.galtedex.player.ui

private suspend fun VideoPlayFragment.handleMessageIndexPrevious() {
    mViewShareModel.handleMessageIndex(-1)
}
