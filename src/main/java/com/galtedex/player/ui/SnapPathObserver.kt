/*
 * Routes each snapshot path and scene request to SnapPathCollector.
 */
package com.galtedex.player.ui

internal suspend fun VideoPlayFragment.observeSnapPath() {
    mViewShareModel.uiSnapPathRequest.collect(SnapPathCollector(this))
}
