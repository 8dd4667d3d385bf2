/*
 * Logs the given network info and emits whether it is connected or connecting to the view model's
 * network status flow.
 */
package com.galtedex.player.ui.visualtalk

import android.net.NetworkInfo
import com.melrarix.dhtracelogger.DHTraceLogger

internal suspend fun emitNetworkStatus(activeNetwork: NetworkInfo?, viewModel: VisualTalkViewModel) {
    DHTraceLogger.debug("406176", "VisualTalkViewModel === onReceive === activeNetwork->" + activeNetwork)
    // A null network is emitted as false.
    viewModel.networkStatusPrivate.emit(activeNetwork?.isConnectedOrConnecting ?: false)
}
