/*
 * Handles each lamp result by updating the menu's play info and then refreshing the fragment's
 * list. On success, an enable of "true" or "false" sets isWhiteLight and the lamp status key. It
 * then switches to the main thread to show a toast and redraw either one adapter row or every row.
 * A failure shows errMsg when present and redraws in the same way. Any other enable string changes
 * nothing.
 */
package com.galtedex.player.ui.live

import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class DeviceStatusCollector(
    private val fragment: VideoLiveMainFragment
) : FlowCollector<GetDeviceStatusReq> {
    /**
     * with(fragment) makes context, getString, mAdapter and toast resolve against the fragment.
     * Model changes run on the collecting dispatcher, and only the toast and adapter calls move to
     * Main.
     */
    override suspend fun emit(req: GetDeviceStatusReq): Unit = with(fragment) {
        if (req.success) {
            // enable is matched as text, so null or a value like "1" falls through both branches
            // with no toast and no redraw.
            when (req.enable) {
                "true" -> {
                    req.getMenuBean.playInfoBean.isWhiteLight = true
                    req.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.LAMP_OPEN.key)
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShortText(context, getString(R.string.tip_lamp_open))
                        // A menuIndex of -1 means no single row is known, so the whole list is
                        // refreshed instead.
                        if (req.menuIndex != -1) {
                            mAdapter.notifyItemChanged(req.menuIndex)
                        } else {
                            mAdapter.notifyDataSetChanged()
                        }

                    }
                }

                "false" -> {
                    req.getMenuBean.playInfoBean.isWhiteLight = false
                    req.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.LAMP_CLOSE.key)
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShortText(context, getString(R.string.tip_lamp_close))
                        if (req.menuIndex != -1) {
                            mAdapter.notifyItemChanged(req.menuIndex)
                        } else {
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        } else {
            // The play info is left untouched here, so the redraw shows the state from before the
            // request.
            withContext(Dispatchers.Main) {
                req.errMsg?.let { toast(it) }
                // As on success, a menuIndex of -1 redraws the whole menu.
                if (req.menuIndex != -1) {
                    mAdapter.notifyItemChanged(req.menuIndex)
                } else {
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
