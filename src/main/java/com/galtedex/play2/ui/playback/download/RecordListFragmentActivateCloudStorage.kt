/*
 * Runs the cloud storage handling on the fragment's video function view model; it must be called
 * from a coroutine.
 */
package com.galtedex.play2.ui.playback.download

class RecordListFragmentActivateCloudStorage(
    private val fragment: RecordListFragment<*>
) {

    suspend operator fun invoke() {
        fragment.mVideoFunctionViewModel.apply {
            handleCloudStorage()
        }
    }
}
