/*
 * Reacts to each VideoUIFunction by first dismissing and clearing the portrait "more" pop held by
 * playLiveToolBarFixController. It then launches a coroutine in the fragment's lifecycle scope
 * that may wait 320 ms before showing a half-screen popup on the main dispatcher. ADD_CRUISE
 * builds a new CruiseListPopupView on each event, while HOME_ZOOM_FOCUS reuses the fragment's
 * ZoomFocusPopupView once one exists. Both cases need a current device play entity, and without
 * one nothing is shown.
 */
package com.galtedex.play2.ui

import androidx.lifecycle.lifecycleScope
import com.galtedex.play2.ui.live.cruise.CruiseListPopupView
import com.galtedex.play2.ui.live.cruise.halfShow
import com.galtedex.play2.ui.live.focus.ZoomFocusPopupView
import com.galtedex.play2.ui.live.focus.halfShow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoFunctionUiCollector(private val fragment: VideoFunctionFragment) : FlowCollector<VideoFunctionViewModel.VideoUIFunction> {
    override suspend fun emit(value: VideoFunctionViewModel.VideoUIFunction) {
        //收起三个点的dialog
        fragment.mPlayViewModel.playLiveToolBarFixController?.let {
            it.mPortraitMorePopView?.dismiss()
        }
        // The reference is dropped after dismissal so the controller no longer keeps the dismissed
        // pop.
        fragment.mPlayViewModel.playLiveToolBarFixController?.let {
            it.mPortraitMorePopView = null
        }
        //需要时延迟后再弹出
        fragment.lifecycleScope.launch {
            if (fragment.mPlayViewModel.shouldDelayPop()) {
                delay(320)
            }
            withContext(Dispatchers.Main) {
                when (value) {
                    VideoFunctionViewModel.VideoUIFunction.ADD_CRUISE -> {
                        fragment.mPlayViewModel.getCurrentDevicePlayEntity()?.apply {
                            // A fresh popup replaces whatever cruisePopupView held before, and a
                            // null deviceId or channel id is passed as an empty string.
                            fragment.cruisePopupView = CruiseListPopupView(
                                fragment.requireActivity(),
                                fragment.activityResultLauncher,
                                deviceId ?: "",
                                getChannelIdForQueryLocalRecord().orEmpty()
                            )
                            fragment.cruisePopupView?.halfShow(fragment.requireContext(), false, true)
                        }
                    }

                    VideoFunctionViewModel.VideoUIFunction.HOME_ZOOM_FOCUS -> {
                        fragment.mPlayViewModel.getCurrentDevicePlayEntity()?.apply {
                            // The popup is created only while the field is null, so later
                            // HOME_ZOOM_FOCUS events show the same popup with the device and
                            // channel from the first event.
                            if (fragment.zoomFocusPopupView == null) {
                                fragment.zoomFocusPopupView = ZoomFocusPopupView(
                                    fragment.requireActivity(),
                                    this.deviceId ?: "",
                                    this.getChannelIdForQueryLocalRecord().orEmpty(),
                                    fragment
                                )
                            }
                            fragment.zoomFocusPopupView?.halfShow(fragment.requireContext())

                        }
                    }

                    else -> {}
                }
            }
        }

    }
}
