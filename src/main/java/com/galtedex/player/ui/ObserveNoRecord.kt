/*
 * Collects uiNoRecord into UiNoRecordCollector, suspending until the flow ends or is cancelled.
 */
package com.galtedex.player.ui

/**

 * 监听无录像
 */
internal suspend fun VideoPlayFragment.observeNoRecord() {
    mVideoPlayFragmentModel.uiNoRecord.collect(
        UiNoRecordCollector(this)
    )
}
