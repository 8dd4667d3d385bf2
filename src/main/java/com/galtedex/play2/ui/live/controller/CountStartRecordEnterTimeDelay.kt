/*
 * Forwards to countStartRecordEnterTime with reset and autoFlag both false, with no wait or flag
 * check of its own.
 */
package com.galtedex.play2.ui.live.controller

import android.view.View

internal suspend fun VideoMainVerticalController.countStartRecordEnterTimeDelay(
    topView: ArrayList<View>,
    bottomView: ArrayList<View>
) {
    countStartRecordEnterTime(reset = false, autoFlag = false, topView, bottomView)
}
