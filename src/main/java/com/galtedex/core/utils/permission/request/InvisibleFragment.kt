/*
 * A view-less fragment that opens the system permission prompt and the settings screens for
 * PermissionBuilder and passes the results back. Each *Now call first stores the builder and task
 * it serves, and the launcher callbacks use them later. The prompt result goes to the task's
 * onResult. Returning from a settings screen rechecks the permissions, updates the builder's sets
 * and finishes the task. The launchers are registered as fields, so they exist before the fragment
 * starts, as the Activity Result API requires.
 */
package com.galtedex.core.utils.permission.request

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.galtedex.core.utils.permission.PermissionX

/**
 * 无界面的 Fragment，代宿主发起系统权限申请与设置页跳转并接收结果
 */
class InvisibleFragment : Fragment() {

    /**
     * Replaced by the latest *Now call; a result that arrives while pb is still null is ignored.
     */
    private var pb: PermissionBuilder? = null
    private var task: BaseTask? = null
    private var forwardPermissions: List<String> = emptyList()

    /**
     * The result map reaches only a RequestNormalPermissions task; with any other task stored, the
     * map is not passed on.
     */
    private val requestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            (task as? RequestNormalPermissions)?.onResult(result)
        }

    private val writeSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val builder = pb ?: return@registerForActivityResult
            // The activity result itself is not read; the grant is checked with canWrite after the
            // user returns, and removing WRITE_SETTINGS from specialPermissions makes
            // shouldRequestWriteSettingsPermission false afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(builder.activity)) {
                builder.grantedPermissions.add(android.Manifest.permission.WRITE_SETTINGS)
                builder.specialPermissions.remove(android.Manifest.permission.WRITE_SETTINGS)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.deniedPermissions.add(android.Manifest.permission.WRITE_SETTINGS)
            }
            task?.finish()
        }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val builder = pb ?: return@registerForActivityResult
            // Only permissions that are now granted move to the granted set and leave both denied
            // sets; the others keep whatever state they had.
            forwardPermissions.forEach {
                if (PermissionX.isGranted(builder.activity, it)) {
                    builder.grantedPermissions.add(it)
                    builder.deniedPermissions.remove(it)
                    builder.permanentDeniedPermissions.remove(it)
                }
            }
            task?.finish()
        }

    fun requestNow(builder: PermissionBuilder, permissions: List<String>, task: BaseTask) {
        pb = builder
        this.task = task
        requestLauncher.launch(permissions.toTypedArray())
    }

    fun requestWriteSettingsNow(builder: PermissionBuilder, task: BaseTask) {
        pb = builder
        this.task = task
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package: URI opens the write-settings toggle for this app rather than the general
        // list.
        intent.data = Uri.parse("package:" + builder.activity.packageName)
        writeSettingsLauncher.launch(intent)
    }

    fun forwardToSettings(builder: PermissionBuilder, permissions: List<String>, task: BaseTask) {
        pb = builder
        this.task = task
        // Kept for settingsLauncher, which rechecks exactly these permissions when the user comes
        // back.
        forwardPermissions = permissions
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", builder.activity.packageName, null)
        settingsLauncher.launch(intent)
    }

    companion object {
        /**
         * PermissionBuilder looks up an already added instance under this tag, so one fragment per
         * fragment manager is reused.
         */
        const val TAG = "InvisibleFragment"
    }
}
