/*
 * Holds one permission request: the requested normal and special permissions, the optional explain
 * and forward callbacks, and the granted, denied and permanently denied sets that the tasks fill
 * in. request chains RequestNormalPermissions before RequestWriteSettingsPermission and starts the
 * first one. Each task reaches the system through the invisible fragment found or added here. When
 * the last task finishes, endRequest builds the final callback from the three sets.
 */
package com.galtedex.core.utils.permission.request

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galtedex.core.utils.permission.callback.ExplainReasonCallback
import com.galtedex.core.utils.permission.callback.ExplainReasonCallbackWithBeforeParam
import com.galtedex.core.utils.permission.callback.ForwardToSettingsCallback
import com.galtedex.core.utils.permission.callback.RequestCallback

/**
 * 权限请求器：依次执行普通权限、写系统设置权限的请求任务，最后回调结果
 */
class PermissionBuilder(
    fragmentActivity: FragmentActivity?,
    private val fragment: Fragment?,
    @JvmField val normalPermissions: MutableSet<String>,
    @JvmField val specialPermissions: MutableSet<String>
) {
    /** 宿主 activity（fragment 构建时取其所在 activity） */
    val activity: FragmentActivity = fragmentActivity ?: fragment!!.requireActivity()

    val targetSdkVersion: Int get() = activity.applicationInfo.targetSdkVersion

    @JvmField var explainReasonCallback: ExplainReasonCallback? = null
    @JvmField var explainReasonCallbackWithBeforeParam: ExplainReasonCallbackWithBeforeParam? = null
    @JvmField var forwardToSettingsCallback: ForwardToSettingsCallback? = null
    /**
     * Set only by request, so the result goes to the callback passed to the latest request call.
     */
    private var requestCallback: RequestCallback? = null

    /** 已授予的权限 */
    @JvmField val grantedPermissions: MutableSet<String> = LinkedHashSet()
    /** 被拒绝（可再次申请）的权限 */
    @JvmField val deniedPermissions: MutableSet<String> = LinkedHashSet()
    /** 被永久拒绝（只能去设置页开启）的权限 */
    @JvmField val permanentDeniedPermissions: MutableSet<String> = LinkedHashSet()

    fun onExplainRequestReason(callback: ExplainReasonCallback?): PermissionBuilder {
        explainReasonCallback = callback
        return this
    }

    /**
     * Both explain callbacks can be set; when some permissions are denied,
     * RequestNormalPermissions calls this one and skips the other.
     */
    fun onExplainRequestReason(callback: ExplainReasonCallbackWithBeforeParam?): PermissionBuilder {
        explainReasonCallbackWithBeforeParam = callback
        return this
    }

    fun onForwardToSettings(callback: ForwardToSettingsCallback?): PermissionBuilder {
        forwardToSettingsCallback = callback
        return this
    }

    /**
     * 开始申请，全部任务结束后回调 callback
     */
    fun request(callback: RequestCallback?) {
        requestCallback = callback
        // Only these two tasks run; every special permission except WRITE_SETTINGS is asked for at
        // runtime together with the normal ones, through runtimePermissions.
        val normal = RequestNormalPermissions(this)
        normal.next = RequestWriteSettingsPermission(this)
        normal.request()
    }

    /**
     * True while WRITE_SETTINGS is still in specialPermissions; InvisibleFragment removes it once
     * canWrite confirms the grant.
     */
    fun shouldRequestWriteSettingsPermission(): Boolean =
        specialPermissions.contains(Manifest.permission.WRITE_SETTINGS)

    /** 普通权限与除写系统设置外的特殊权限，都按运行时权限申请 */
    internal fun runtimePermissions(): List<String> =
        (normalPermissions + specialPermissions - Manifest.permission.WRITE_SETTINGS).toList()

    internal fun invisibleFragment(): InvisibleFragment {
        // A fragment host uses its child fragment manager, so the helper fragment is tied to that
        // fragment; otherwise the activity's manager is used.
        val fm = fragment?.childFragmentManager ?: activity.supportFragmentManager
        val existed = fm.findFragmentByTag(InvisibleFragment.TAG)
        if (existed is InvisibleFragment) return existed
        val created = InvisibleFragment()
        // commitNow adds the fragment synchronously, so its launchers can be used right after this
        // returns, and the state-loss variant still commits after the host has saved its state.
        fm.beginTransaction().add(created, InvisibleFragment.TAG).commitNowAllowingStateLoss()
        return created
    }

    fun requestNow(permissions: List<String>, task: BaseTask) {
        invisibleFragment().requestNow(this, permissions, task)
    }

    fun requestWriteSettingsPermissionNow(task: BaseTask) {
        // The write-settings screen exists only from API 23, so on older systems the task finishes
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            invisibleFragment().requestWriteSettingsNow(this, task)
        } else {
            task.finish()
        }
    }

    /** 去应用设置页，返回后重新检查这些权限 */
    fun forwardToSettings(permissions: List<String>, task: BaseTask) {
        invisibleFragment().forwardToSettings(this, permissions, task)
    }

    internal fun endRequest() {
        // Example: denied {CAMERA} and permanently denied {RECORD_AUDIO} give the list [CAMERA,
        // RECORD_AUDIO] and allGranted false; only an empty list reports true.
        val denied = ArrayList<String>(deniedPermissions + permanentDeniedPermissions)
        val requested = normalPermissions + specialPermissions
        // A granted entry is kept only if it was requested, in the order it was added to the
        // LinkedHashSet.
        val granted = ArrayList<String>(grantedPermissions.filter { requested.contains(it) })
        // With no callback the result is dropped.
        requestCallback?.onResult(denied.isEmpty(), granted, denied)
    }
}
