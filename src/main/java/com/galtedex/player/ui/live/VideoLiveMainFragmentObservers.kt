/*
 * Suspending extensions that collect view-model flows for VideoLiveMainFragment, each running
 * until its flow ends. Cloud status is handed to CloudStatusCollector. Privacy results set
 * isPrivacy and the status key, toggle the privacy overlay and refresh the list.
 */
package com.galtedex.player.ui.live

import android.view.View
import com.ralrevel.constant.DevicePlayerStatus
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R
import com.galtedex.player.utils.PlayStatusViewUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoLiveMainFragment.observeCloudStatus() {
    mLiveViewMainModel.cloudStatus.collect(CloudStatusCollector(this))
}

internal suspend fun VideoLiveMainFragment.observeUiPrivacy() {
    mVideoViewShareModel.mUiPrivacy.collect { req ->
        if (req.success) {
            // Only "true" and "false" act, and any other enable value is ignored.
            when (req.enable) {
                "true" -> {
                    req.getMenuBean.playInfoBean.isPrivacy = true
                    req.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.PRIVACY_OPEN.key)
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShortText(context, getString(R.string.tip_privacy_open))
                        // The overlay is chosen by req.index, not menuIndex. If get() returns
                        // null, the overlay step is skipped but the list still refreshes.
                        PlayStatusViewUtil.get()?.showPrivacyView(req.index, View.VISIBLE)
                        // The whole list is always refreshed here, whatever menuIndex holds.
                        mAdapter.notifyDataSetChanged()
                    }
                }

                "false" -> {
                    req.getMenuBean.playInfoBean.isPrivacy = false
                    req.getMenuBean.playInfoBean.updateDeviceStatus(DevicePlayerStatus.PRIVACY_CLOSE.key)
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShortText(context, getString(R.string.tip_privacy_close))
                        PlayStatusViewUtil.get()?.showPrivacyView(req.index, View.GONE)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        } else {
            // Unlike the success path, this runs on the collector's own context and refreshes only
            // the row at req.menuIndex.
            req.errMsg?.let { toast(it) }
            mAdapter.notifyItemChanged(req.menuIndex)
        }
    }
}
