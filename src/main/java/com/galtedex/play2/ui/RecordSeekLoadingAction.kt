/*
 * Zero-argument callback bound to one activity that turns on the record-seek loading UI.
 */
package com.galtedex.play2.ui

/**
 * 回调：调用 handleRecordSeekUiWithLoading(true) 显示录像 seek 的加载状态。
 */
internal class RecordSeekLoadingAction(private val activity: VideoMainActivity) : () -> Unit {

    override fun invoke() {
        activity.handleRecordSeekUiWithLoading(true)
    }
}
