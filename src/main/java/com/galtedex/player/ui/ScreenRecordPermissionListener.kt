/*
 * Reacts to a permission request result: a grant starts screen recording through the fragment's
 * model, and a denial shows a short storage toast.
 */
package com.galtedex.player.ui

import com.velvara.permissions.PermissionUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R

class ScreenRecordPermissionListener(private val fragment: VideoPlayFragment) :
    PermissionUtil.OnPermissionRequestListener {

    /**
     * Nothing happens on the settings callback.
     */
    override fun onPermissionSetting(isStartSetting: Boolean) {}

    override fun onPermissionGranted() {
        fragment.mVideoPlayFragmentModel.handleScreenRecording()
    }

    override fun onPermissionDenied() {
        ToastUtils.showShortText(fragment.activity, fragment.getString(R.string.tip_storage_open))
    }


}
