/*
 * Opens a half-screen popup listing the emitted record types, except in landscape; picking an
 * entry saves its category for the current device entity.
 */
package com.galtedex.play2.ui.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.bean.RecordTypeInfo
import com.galtedex.play2.ui.live.cruise.halfShow
import com.galtedex.play2.ui.playback.popup.RecordTypePopupView
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理回放界面刷新
 */
internal class RecordTypePopupCollector(
    private val fragment: PlayBackMainFragment
) : FlowCollector<List<RecordTypeInfo>> {

    override suspend fun emit(value: List<RecordTypeInfo>) {
        // In landscape the list is neither stored nor shown, and loading stays visible.
        if (fragment.mPlayViewModel.isLandScape) {
            return
        }
        fragment.hideLoading()
        // The list is cached on the current entity before the popup opens.
        fragment.mPlayViewModel.currentDevicePlayEntity?.recordTypeList = value
        // 录像筛选
        val recordTypePopupView = RecordTypePopupView(
            fragment.requireActivity(),
            value
        ) { info ->
            DHTraceLogger.debug(msg = "record type item=$info")
            // A pick is dropped if no entity is current; a null info saves a null category.
            fragment.mPlayViewModel.currentDevicePlayEntity?.let {
                fragment.mPlaybackViewModel.saveSelectRecordType(it, info?.category)
            }
        }
        DHTraceLogger.debug(msg = "recordTypeList=${value}")
        recordTypePopupView.halfShow(fragment.requireContext(), true, true)
    }
}
