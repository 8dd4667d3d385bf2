/*
 * Builds a screen recording listener and asks for storage permission against the fragment's
 * activity, labelled with the app name.
 */
package com.galtedex.player.ui

import com.velvara.permissions.PermissionUtilSubstitute
import com.velvara.permissions.constant.PermissionConstant
import com.galtedex.core.utils.AppUtils

class ScreenRecordPermissionRequest(private val fragment: VideoPlayFragment) {

    fun run() {
        val permissionUtil =
            PermissionUtilSubstitute(ScreenRecordPermissionListener(fragment))
        // The outcome arrives through the listener's callbacks, not through this method.
        permissionUtil.checkAndRequestPermissions(
            fragment.activity, AppUtils.getAppName(), PermissionConstant.STORAGE,
            "录屏", true
        )
    }
}
