/*
 * Forwards to countStartRecordSeekBarEnterTime with reset and autoFlag both false, with no delay
 * or toRecorSeekBardHide check before it.
 */
package com.galtedex.play2.ui.live.controller

import android.view.View

internal suspend fun VideoMainVerticalController.countStartRecordSeekBarEnterTimeDelay(
    topView: ArrayList<View>,
    bottomView: ArrayList<View>
) {
    countStartRecordSeekBarEnterTime(
        reset = false,
        autoFlag = false,
        topView,
        bottomView
    )
}
