package com.galtedex.core.utils.permission.dialog

/**
 * 特殊权限：不能按普通运行时权限直接申请（PermissionMediator 按系统版本把其中一些改回普通权限）
 */
fun getAllSpecialPermissions(): Set<String> = setOf(
    "android.permission.ACCESS_BACKGROUND_LOCATION",
    "android.permission.SYSTEM_ALERT_WINDOW",
    "android.permission.WRITE_SETTINGS",
    "android.permission.MANAGE_EXTERNAL_STORAGE",
    "android.permission.REQUEST_INSTALL_PACKAGES",
    "android.permission.POST_NOTIFICATIONS"
)
