/*
 * Clears the loading progress by emitting null to its flow.
 */
package com.galtedex.play2.ui.live.controller.toolbar

internal suspend fun PlayLiveToolBarFixController.playLiveToolBarFixControllerStreamTypeLoading() {
    videoPlayViewModel.emitLoadingProgressPrivateFlow(null)
}
