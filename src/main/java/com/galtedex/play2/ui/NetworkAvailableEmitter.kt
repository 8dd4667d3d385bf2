/*
 * Emits true on the network flow only for a non-null network that is connected or connecting.
 */
package com.galtedex.play2.ui

import android.net.NetworkInfo

/**
 * 发送网络变更事件
 */
internal suspend fun VideoPlayViewModel.emitNetworkAvailable(activeNetwork: NetworkInfo?) {
    val networkAvailable = activeNetwork != null && activeNetwork.isConnectedOrConnecting
    mNetworkAvailableFlow.emit(networkAvailable)
}
