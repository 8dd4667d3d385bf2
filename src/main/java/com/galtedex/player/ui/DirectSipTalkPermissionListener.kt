/*
 * Handles the outcome of a permission request for direct SIP talk: a grant starts the talk through
 * the fragment's model, and a denial shows a short failure toast.
 */
package com.galtedex.player.ui

import com.velvara.permissions.PermissionUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R

class DirectSipTalkPermissionListener(private val fragment: VideoPlayFragment) :
    PermissionUtil.OnPermissionRequestListener {
    override fun onPermissionGranted() {
        fragment.mVideoPlayFragmentModel.handleSipTalk()
    }

    override fun onPermissionDenied() {
        ToastUtils.showShortText(
            fragment.activity,
            fragment.getString(R.string.play_module_video_record_permission_failed)
        )
    }

    /**
     * The settings callback does nothing, whatever isStartSetting holds.
     */
    override fun onPermissionSetting(isStartSetting: Boolean) {
    }
}
