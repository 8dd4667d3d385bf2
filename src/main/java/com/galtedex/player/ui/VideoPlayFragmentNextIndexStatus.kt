/*
 * Asks the shared model to advance its message index by one.
 */
package com.galtedex.player.ui

private suspend fun VideoPlayFragment.handleMessageIndexNext() {
    mViewShareModel.handleMessageIndex(1)
}
