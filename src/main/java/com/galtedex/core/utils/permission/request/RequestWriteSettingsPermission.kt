/*
 * Decides whether the write-settings special permission still has to be asked for, then either
 * ends the task at once or hands the request to an explain-reason callback. Below API M, on either
 * the device or the target SDK, the permission is treated as granted and is removed from the
 * builder's special-permission set. Otherwise the system canWrite check decides the outcome.
 * requestAgain sends control back to the builder's requestWriteSettingsPermissionNow, passing this
 * task.
 */
package com.galtedex.core.utils.permission.request

import android.Manifest
import android.os.Build
import android.provider.Settings

/**
 * 请求写入系统设置权限
 */
class RequestWriteSettingsPermission(permissionBuilder: PermissionBuilder) : BaseTask(permissionBuilder) {
    override fun request() {
        if (pb.shouldRequestWriteSettingsPermission()) {
            // Both the running device and the app's targetSdkVersion must be M or higher; if
            // either is lower, the else branch records a grant without any check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && pb.targetSdkVersion >= Build.VERSION_CODES.M
            ) {
                // If writing is already allowed, the task ends without touching the granted or
                // denied lists.
                if (Settings.System.canWrite(pb.activity)) {
                    finish()
                } else {
                    // With no explain-reason callback there is nothing to prompt the user with, so
                    // the task finishes with the permission recorded as denied.
                    if (pb.explainReasonCallback != null || pb.explainReasonCallbackWithBeforeParam != null) {
                        // The callback always receives a one-item list holding only
                        // WRITE_SETTINGS.
                        val permissions = mutableListOf<String>()
                        permissions.add(Manifest.permission.WRITE_SETTINGS)
                        // If both callbacks are set, the one taking the extra boolean wins and
                        // gets true; the plain callback is never called.
                        if (pb.explainReasonCallbackWithBeforeParam != null) {
                            pb.explainReasonCallbackWithBeforeParam?.onExplainReason(
                                getExplainScope(),
                                permissions,
                                true
                            )
                        } else {
                            pb.explainReasonCallback?.onExplainReason(getExplainScope(), permissions)
                        }
                    } else {
                        pb.deniedPermissions.add(Manifest.permission.WRITE_SETTINGS)
                        finish()
                    }
                }
            } else {
                pb.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS)
                pb.specialPermissions.remove(Manifest.permission.WRITE_SETTINGS)
                finish()
            }
        } else {
            finish()
        }
    }

    override fun requestAgain(permissions: MutableList<String>) {
        pb.requestWriteSettingsPermissionNow(this)
    }
}
