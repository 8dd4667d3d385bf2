package com.galtedex.player.ui

import com.velvara.permissions.PermissionUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R

/**
 * Storage permission callback for screen capture; a grant runs the capture, a denial shows a
 * storage hint.
 */
class ScreenCapturePermissionListener12(private val fragment: VideoPlayFragment) :
    PermissionUtil.OnPermissionRequestListener {

    override fun onPermissionGranted() {
        fragment.handleScreenCapture()
    }

    override fun onPermissionDenied() {
        ToastUtils.showShortText(
            fragment.activity,
            fragment.getString(R.string.tip_storage_open)
        )
    }

    /**
     * Left empty, so returning from the settings screen triggers nothing.
     */
    override fun onPermissionSetting(isStartSetting: Boolean) {
    }
}
