/*
 * Sorts requested permissions into normal and special sets and hands both to a PermissionBuilder.
 * The mediator holds an activity or a fragment, depending on which constructor was used, and reads
 * the app's target SDK from it. getAllSpecialPermissions decides what is special. Background
 * location and notifications may then move to the normal set, depending on the device and target
 * SDK levels.
 */
package com.galtedex.core.utils.permission

import android.os.Build

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.galtedex.core.utils.permission.dialog.getAllSpecialPermissions
import com.galtedex.core.utils.permission.request.PermissionBuilder

/**
 * 权限调解器
 */
class PermissionMediator {

    /**
     * 宿主 activity
     */
    private var activity: FragmentActivity? = null

    /**
     * 宿主 fragment
     */
    private var fragment: Fragment? = null

    /**
     * 根据活动的activity 构建
     */
    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * 根据Fragment 构建
     */
    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * 构建权限请求器
     */
    fun permissions(permissions: List<String>): PermissionBuilder {
        // Sets collapse duplicate requests into a single entry.
        val normalPermissions = mutableSetOf<String>()
        val specialPermissions = mutableSetOf<String>()

        // 获取系统 SDK 版本与目标 SDK 版本
        val sdkVersion = Build.VERSION.SDK_INT
        // The activity wins. With only a fragment, requireContext throws if the fragment is not
        // attached.
        val apkVersion = activity?.applicationInfo?.targetSdkVersion
                ?: fragment?.requireContext()?.applicationInfo?.targetSdkVersion

        permissions.forEach {
            if (getAllSpecialPermissions().contains(it)) {
                specialPermissions.add(it)
            } else {
                normalPermissions.add(it)
            }
        }

        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // Android 10，或 Android 11 且目标版本低于 30 时，后台定位权限按普通权限申请
            if (apkVersion != null && (sdkVersion == 29 || (sdkVersion == 30 && apkVersion < 30))) {
                specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
        }

        if (specialPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
            // Android 13 及以上且目标版本不低于 33 时，通知权限按普通权限申请
            if (apkVersion != null && sdkVersion >= 33 && apkVersion >= 33) {
                specialPermissions.remove("android.permission.POST_NOTIFICATIONS")
                normalPermissions.add("android.permission.POST_NOTIFICATIONS")
            }
        }
        return PermissionBuilder(activity, fragment, normalPermissions, specialPermissions)
    }

    /**
     * 简洁写法，建议使用
     */
    fun permissions(vararg permissions: String): PermissionBuilder {
        // The varargs are copied into a list and the call goes to the list overload, so the
        // classification is the same.
        return permissions(permissions.toList())
    }
    /**
     * Same result as permissions with a list.
     */
    fun permissionList(permissions: List<String>): PermissionBuilder {
        return permissions(permissions)
    }
}
