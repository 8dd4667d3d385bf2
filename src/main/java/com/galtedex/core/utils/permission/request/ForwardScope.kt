/*
 * Builds the dialog that the forward-to-settings callback receives; confirming opens the app's
 * settings page through PermissionBuilder, and the owning task finishes when the user returns.
 */
package com.galtedex.core.utils.permission.request

import androidx.appcompat.app.AlertDialog

/**
 * 权限被永久拒绝时，提示用户前往设置页手动开启
 */
class ForwardScope(private val pb: PermissionBuilder, private val task: BaseTask) {

    @JvmOverloads
    fun showForwardToSettingsDialog(
        permissions: List<String>,
        message: String,
        positiveText: String,
        negativeText: String? = null
    ) {
        val builder = AlertDialog.Builder(pb.activity)
            .setMessage(message)
            .setCancelable(negativeText != null)
            .setPositiveButton(positiveText) { _, _ -> pb.forwardToSettings(permissions, task) }
        // The negative button ends the task without leaving the app, so the listed permissions
        // keep the denied state they already had.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _, _ -> task.finish() }
        }
        builder.show()
    }
}
