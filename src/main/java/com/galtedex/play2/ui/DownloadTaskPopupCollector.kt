/*
 * Shows or hides the download-task dialog from a Boolean flow: true opens it through the fragment,
 * and false asks the view model to close the task popup.
 */
package com.galtedex.play2.ui

import kotlinx.coroutines.flow.FlowCollector

class DownloadTaskPopupCollector (

    private val fragment: VideoFunctionFragment

) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {

        if (value) {

            fragment.showDownLoadTaskDialog()

        } else {

            fragment.mRecordDownloadViewModel.handleDownloadTaskPopup(
                fragment.requireActivity(),
                null,
                false,
            )
        }
    }

}
