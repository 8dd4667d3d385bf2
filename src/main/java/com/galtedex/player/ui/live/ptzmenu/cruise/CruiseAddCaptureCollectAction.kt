/*
 * Runs one capture upload as a caught flow: the house-point request runs with show and hide
 * loading hooks, failures go to the error handler, and each result is collected into the preset
 * list.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.CaptureInfo
import kotlinx.coroutines.CoroutineScope

class CruiseAddCaptureCollectAction(private val fragment: com.galtedex.player.ui.live.ptzmenu.cruise.CruiseAddFragment, private val info: CaptureInfo) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        launchCatchFlow(CruiseAddHousePointAction(fragment, info), CruiseAddShowLoadingAction(fragment), CruiseAddHideLoadingAction(fragment), CruiseAddErrorHandler(fragment)).collect(CruiseAddPresetCollector(fragment))
    }
}
