/*
 * Enables or disables the fragment's PTZ controls on each player-status update; a null play info
 * throws at the non-null assertion before anything is logged.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

class CruiseAddPlayerStatusCollector(private val fragment: CruiseAddFragment) :
    FlowCollector<PlayInfoBean?> {
    override suspend fun emit(playInfoBean: PlayInfoBean?) {
        DHTraceLogger.debug("uiPlayerStatus",playInfoBean!!.devicePlayerStatus.toString())
        fragment.setPTZEnable(playInfoBean.isPtzOperable())
    }
}
