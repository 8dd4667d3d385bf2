/*
 * Refreshes the ability menu on the main thread after enabling: the request's row, or the whole
 * list when the menu index is -1.
 */
package com.galtedex.play2.ui

import com.galtedex.play2.bean.req.GetDeviceStatusReq

internal class VideoMainActivityEnableRefresh(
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
