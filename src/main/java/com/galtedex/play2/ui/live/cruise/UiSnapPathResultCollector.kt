/*
 * When a capture arrives while a device is current, it runs AddHousePointLauncher with the view,
 * the entity and the capture. It runs in the activity's lifecycle scope, not in the collecting
 * coroutine.
 */
package com.galtedex.play2.ui.live.cruise

import androidx.lifecycle.lifecycleScope
import com.galtedex.play2.bean.CaptureInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 截图结果收集者：截图后把图片作为收藏点添加到巡航列表。
 */
class UiSnapPathResultCollector(
    /** 视图。 */
    private val view: CruiseAddPopupView
) : FlowCollector<CaptureInfo> {
    override suspend fun emit(info: CaptureInfo) {
        view.mPlayViewModel.currentDevicePlayEntity?.let { entity ->
            view.activity.lifecycleScope.launch { AddHousePointLauncher(view, entity, info)() }
        }
    }
}
