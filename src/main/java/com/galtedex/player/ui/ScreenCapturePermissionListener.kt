/*
 * Reacts to a permission request result: a grant starts screen capture on the fragment, and a
 * denial shows a short storage toast.
 */
package com.galtedex.player.ui

import com.velvara.permissions.PermissionUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.player.R

class ScreenCapturePermissionListener(private val fragment: VideoPlayFragment) :
    PermissionUtil.OnPermissionRequestListener {

    /**
     * The settings callback is ignored.
     */
    override fun onPermissionSetting(isStartSetting: Boolean) {}

    override fun onPermissionGranted() {
        fragment.handleScreenCapture()
    }

    override fun onPermissionDenied() {
        ToastUtils.showShortText(fragment.activity, fragment.getString(R.string.tip_storage_open))
    }


}
