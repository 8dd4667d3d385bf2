/*
 * Closes the popups the video screen may have open, each time the collected flow emits: the record
 * and task download popups through the view model, then the zoom-focus and cruise popups.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

class ClosePopupsCollector (

    private val fragment: VideoFunctionFragment

) : FlowCollector<Boolean> {

    /**
     * The emitted value is never read, so true and false both close all four popups.
     */
    override suspend fun emit(value: Boolean) {

        fragment.mRecordDownloadViewModel.handleDownloadRecordPopup(
            fragment.requireActivity(),
            null,
            null,
            false,
        )

        fragment.mRecordDownloadViewModel.handleDownloadTaskPopup(
            fragment.requireActivity(),
            null,
            false
        )

        // Each of these two popups is dismissed only if it exists.
        fragment.zoomFocusPopupView?.dismiss()

        fragment.cruisePopupView?.dismiss()
    }

}
