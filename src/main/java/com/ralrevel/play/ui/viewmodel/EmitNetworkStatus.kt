/*
 * Emits true only for a connected network; a null network emits false.
 */
package com.ralrevel.play.ui.viewmodel

import android.net.NetworkInfo

internal suspend fun MultiWindowPreviewViewModel.emitNetworkStatus(activeNetwork: NetworkInfo?) {
    networkStatusPrivate.emit(activeNetwork?.isConnected == true)
}
