/*
 * Publishes a caller-supplied resolution at once, if one is given, then runs ResolutionModeLoader
 * to query the actual mode.
 */
package com.galtedex.player.ui

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.ralrevel.bean.play.Resolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResolutionModeRefreshCoroutine(
    private val resolution: Resolution?,
    private val model: VideoPlayFragmentModel
) {
    suspend operator fun invoke() {
        resolution?.let {
            DHTraceLogger.debug(
                "406176",
                "VideoPlayFragment === getResolutionModeAndRefresh === it：" + Gson().toJson(
                    it
                )
            )
            model.mResolutionMode.emit(it)
        }
        // The query runs on the IO dispatcher after the provisional emit, so a found mode is
        // published after the caller's value.
        withContext(Dispatchers.IO){
            ResolutionModeLoader(model).invoke()
        }
    }
}
