/*
 * Static entry points for permission work. init wraps an activity or fragment in a
 * PermissionMediator that starts a request, while isGranted and areNotificationsEnabled answer
 * one-off checks directly through the AndroidX compat helpers, without a request or dialog.
 */
package com.galtedex.core.utils.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 权限申请入口：PermissionX.init(activity/fragment).permissions(...).request { ... }
 */
object PermissionX {

    @JvmStatic
    fun init(activity: FragmentActivity): PermissionMediator = PermissionMediator(activity)

    @JvmStatic
    fun init(fragment: Fragment): PermissionMediator = PermissionMediator(fragment)

    /**
     * 是否已授予该权限
     */
    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * 通知是否开启
     */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
