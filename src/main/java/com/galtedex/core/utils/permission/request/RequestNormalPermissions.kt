/*
 * The first task in the chain. It asks the system for every runtime permission that is not yet
 * granted and sorts the answers into the builder's granted, denied and permanently denied sets. It
 * then hands the denied permissions to a callback or finishes, so the next task runs.
 */
package com.galtedex.core.utils.permission.request

import com.galtedex.core.utils.permission.PermissionX

/**
 * 请求运行时权限
 */
class RequestNormalPermissions(permissionBuilder: PermissionBuilder) : BaseTask(permissionBuilder) {

    override fun request() {
        val toRequest = mutableListOf<String>()
        pb.runtimePermissions().forEach {
            if (PermissionX.isGranted(pb.activity, it)) {
                pb.grantedPermissions.add(it)
            } else {
                toRequest.add(it)
            }
        }
        // When everything is already granted, no prompt is shown and the chain moves on directly.
        if (toRequest.isEmpty()) {
            finish()
        } else {
            pb.requestNow(toRequest, this)
        }
    }

    override fun requestAgain(permissions: MutableList<String>) {
        // Only the list chosen in the explain dialog is asked for again, and its answer comes back
        // through onResult like the first one.
        pb.requestNow(permissions, this)
    }

    /**
     * 系统申请结果：被拒绝的先交给解释回调，永久拒绝的交给去设置回调，都没有则结束
     */
    fun onResult(grantResults: Map<String, Boolean>) {
        // Both denied sets are rebuilt on every result, so a later answer replaces what an earlier
        // round recorded.
        pb.deniedPermissions.clear()
        pb.permanentDeniedPermissions.clear()
        // An empty result map marks every runtime permission not yet granted as denied.
        if (grantResults.isEmpty()) pb.deniedPermissions.addAll(pb.runtimePermissions() - pb.grantedPermissions)
        grantResults.forEach { (permission, granted) ->
            if (granted) {
                pb.grantedPermissions.add(permission)
            } else if (pb.activity.shouldShowRequestPermissionRationale(permission)) {
                pb.deniedPermissions.add(permission)
            } else {
                pb.permanentDeniedPermissions.add(permission)
            }
        }
        // The callbacks get copies, so later rounds that clear the sets do not change lists they
        // still hold.
        val denied = ArrayList(pb.deniedPermissions)
        val permanentDenied = ArrayList(pb.permanentDeniedPermissions)
        // Retryable denials take precedence: permanent denials reach the forward callback only
        // when no explain callback takes a non-empty denied list.
        if (denied.isNotEmpty() && pb.explainReasonCallbackWithBeforeParam != null) {
            pb.explainReasonCallbackWithBeforeParam?.onExplainReason(getExplainScope(), denied, false)
        } else if (denied.isNotEmpty() && pb.explainReasonCallback != null) {
            pb.explainReasonCallback?.onExplainReason(getExplainScope(), denied)
        } else if (permanentDenied.isNotEmpty() && pb.forwardToSettingsCallback != null) {
            pb.forwardToSettingsCallback?.onForwardToSettings(getForwardScope(), permanentDenied)
        } else {
            finish()
        }
    }
}
