/*
 * Collects enable results for the ability menu. A success with enable set to true refreshes the
 * menu on the main thread. A failure shows its message and redraws the request's row.
 */
package com.galtedex.play2.ui

import com.galtedex.play2.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class VideoMainActivityEnableCollector(
    private val activity: VideoMainActivity
) : FlowCollector<GetDeviceStatusReq>  {
    override suspend fun emit(value: GetDeviceStatusReq) {
        val req = value
        if (req.success) {
            // On success, any other enable value leaves the menu untouched.
            if (req.enable == "true") {
                // 放到UI线程
                withContext(Dispatchers.Main) {
                    VideoMainActivityEnableRefresh(req, activity).run()
                }
            }
        } else {
            req.errMsg?.let { activity.toast(it) }
            activity.abilityMenuAdapter.notifyItemChanged(req.menuIndex)
        }
    }
}
