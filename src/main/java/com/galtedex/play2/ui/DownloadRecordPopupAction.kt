/*
 * A suspend action, run with a coroutine scope, that opens the record-download popup through the
 * view model with the given record list fragment and a task fragment.
 */
package com.galtedex.play2.ui

import com.galtedex.play2.ui.playback.download.DownloadRecordListMainFragment
import com.galtedex.play2.ui.playback.download.task.DownloadTaskFragment
import kotlinx.coroutines.CoroutineScope

class DownloadRecordPopupAction (

    private val fragment: VideoFunctionFragment,

    private val downloadRecordFragment: DownloadRecordListMainFragment

) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used, and each call builds a new DownloadTaskFragment, so two calls never
     * share a task fragment.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        fragment.mRecordDownloadViewModel.handleDownloadRecordPopup(
            fragment.requireActivity(),
            downloadRecordFragment,
            DownloadTaskFragment(),
            true,
        )
    }
}
