/*
 * Reacts to connectivity changes in the multi-window preview. On reconnect it replays the current
 * page or first asks through a dialog, and on loss it stops all playback. The activity's
 * networkConnectStatus holds the last connection type and is rewritten after each reconnect.
 */
package com.ralrevel.play.ui.activity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.isWifiConnected
import com.galtedex.core.utils.storage.DHCacheHelper
import kotlinx.coroutines.flow.FlowCollector

class NetworkStatusCollector(private val activity: MultiWindowPreviewActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(networkStatus: Boolean) {
        DHTraceLogger.debug(
            "SMBPlay",
            "MultiWindowPreviewActivity " +
                    "networkStatus Connected=$networkStatus" +
                    " networkConnectStatus= ${activity.networkConnectStatus}"
        )
        if (networkStatus) {
            // networkConnectStatus: 1 = Wi-Fi, 2 = other network
            if (
                activity.networkConnectStatus == 1
                && !isWifiConnected(activity)
            ) {
                // A stored flag set to true allows playing without Wi-Fi, so the dialog is
                // skipped.
                if (DHCacheHelper.get("smb_home_play_without_wifi", false)) {
                    activity.viewModel.replayCurrentPage()
                } else {
                    activity.showNetConnectedReplayConfirmDialog()
                }
            } else {
                activity.viewModel.replayCurrentPage()
            }
            // The type is recorded after the decision so the next reconnect compares against it.
            // For example, if it was 1 and the device is now off Wi-Fi, the dialog shows and the
            // status becomes 2.
            activity.networkConnectStatus =
                if (isWifiConnected(activity)) 1 else 2
        } else {
            // Loss stops playback but leaves networkConnectStatus unchanged.
            activity.viewModel.stopAllPlay()
        }
    }

}
