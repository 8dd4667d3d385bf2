package com.galtedex.play2.ui

/**
 * 与 [RecordSeekLoadingActionA] 相同的回调：调用 handleRecordSeekUiWithLoading(true)。
 */
internal class RecordSeekLoadingActionB(private val activity: VideoMainActivity) : () -> Unit {

    override fun invoke() {
        // Same call as RecordSeekLoadingActionA, passing true to show loading.
        activity.handleRecordSeekUiWithLoading(true)
    }
}
