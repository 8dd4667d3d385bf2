/*
 * Returns a suspend click handler that re-sends the play info to the button-state flow and hides
 * the bitrate icon.
 */
package com.galtedex.player.humanoidui

fun ModeControlClick(doorPlayFragmentMode: DoorPlayFragmentMode): suspend () -> Unit {//播放控制条区域点击的时候

        val mBtnPlayStatus = doorPlayFragmentMode.mBtnPlayStatus
        val mBitrateIconVisible = doorPlayFragmentMode.mBitrateIconVisible
        return {
            // playInfoBean is read on each call, while the two flows were captured once when the
            // handler was built.
            mBtnPlayStatus.emit(doorPlayFragmentMode.playInfoBean)
            mBitrateIconVisible.emit(false)


        }
}
