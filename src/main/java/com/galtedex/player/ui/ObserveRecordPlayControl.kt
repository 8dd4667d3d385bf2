/*
 * Collects uiRecordPlayControl into RecordPlayControlCollector, suspending until completion or
 * cancellation.
 */
package com.galtedex.player.ui

/**

 * 监听录像播放或暂停
 */
internal suspend fun VideoPlayFragment.observeRecordPlayControl() {
    mViewShareModel.uiRecordPlayControl.collect(RecordPlayControlCollector(this))
}
