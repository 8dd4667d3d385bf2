/*
 * Builds the rationale dialog that the explain callbacks receive; its buttons lead back into the
 * task that owns this scope, either asking again or moving the chain on.
 */
package com.galtedex.core.utils.permission.request

import androidx.appcompat.app.AlertDialog

/**
 * 向用户解释为什么需要这些权限，确认后再次申请
 */
class ExplainScope(private val pb: PermissionBuilder, private val task: BaseTask) {

    @JvmOverloads
    fun showRequestReasonDialog(
        permissions: List<String>,
        message: String,
        positiveText: String,
        negativeText: String? = null
    ) {
        val builder = AlertDialog.Builder(pb.activity)
            .setMessage(message)
            .setCancelable(negativeText != null)
            .setPositiveButton(positiveText) { _, _ -> task.requestAgain(permissions.toMutableList()) }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _, _ -> task.finish() }
        }
        builder.show()
    }
}
