/*
 * Handles PTZ reset results for the live view fragment without changing any model state. A failure
 * shows its error and redraws the menu row. A success with enable "true" redraws that row on the
 * main thread, or the whole list when menuIndex is -1.
 */
package com.galtedex.player.ui.live

import com.galtedex.player.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class PtzResetCollector(
    private val fragment: VideoLiveMainFragment
) : FlowCollector<GetDeviceStatusReq> {

    override suspend fun emit(value: GetDeviceStatusReq) {
        if (!value.success) {
            value.errMsg?.let { fragment.toast(it) }
            fragment.mAdapter.notifyItemChanged(value.menuIndex)
            return
        }

        when {
            // Successful results whose enable is anything other than "true" are ignored.
            value.enable == "true" -> {
                withContext(Dispatchers.Main) {
                    if (value.menuIndex != -1) {
                        fragment.mAdapter.notifyItemChanged(value.menuIndex)
                    } else {
                        fragment.mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
