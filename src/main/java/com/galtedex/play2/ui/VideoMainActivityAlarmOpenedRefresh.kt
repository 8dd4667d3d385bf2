/*
 * Refreshes the ability menu after an alarm opens: only the request's row when it has an index, or
 * the whole list when the index is -1.
 */
package com.galtedex.play2.ui

import com.galtedex.play2.bean.req.GetDeviceStatusReq

internal class VideoMainActivityAlarmOpenedRefresh(
        private val req: GetDeviceStatusReq,
        private val activity: VideoMainActivity
) : Runnable {
    override fun run() {
        if (req.menuIndex != -1) {
            activity.abilityMenuAdapter.notifyItemChanged(req.menuIndex)
        } else {
            activity.abilityMenuAdapter.notifyDataSetChanged()
        }
    }
}
