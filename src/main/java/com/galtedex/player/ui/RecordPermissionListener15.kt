package com.galtedex.player.ui

import com.velvara.permissions.PermissionUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R

/**
 * Storage permission callback for recording; a grant starts the recording, a denial shows a
 * storage hint.
 */
class RecordPermissionListener15(private val fragment: VideoPlayFragment) : PermissionUtil.OnPermissionRequestListener {
    override fun onPermissionGranted() {
        fragment.mVideoPlayFragmentModel.handleScreenRecording()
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
