/*
 * Suspends while collecting the model's record countdown values into RecordTimeCollector for
 * display.
 */
package com.galtedex.player.humanoidui

/**
 * 观察录像时间
 */
internal suspend fun DoorPlayFragment.observeRecordCountDown(){
    mVideoPlayFragmentModel.uiRecordCountDown.collect(RecordTimeCollector(this))
}
