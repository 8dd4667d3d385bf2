/*
 * Clamps the unread total, keeps it in badgeTotalNum and broadcasts it with the package and
 * launcher activity class, so that launchers listening for this action can redraw the icon badge.
 */
package com.galtedex.core.push

import android.content.Context
import android.content.Intent

/**
 * 应用图标角标：记住当前未读总数并通知桌面更新
 */
object BadgeUtil {

    /** 当前角标数 */
    @JvmStatic
    var badgeTotalNum: Int = 0
        private set

    @JvmStatic
    fun setBadgeCount(context: Context, count: Int) {
        // Negative counts become 0, so -3 is stored and sent as 0.
        badgeTotalNum = if (count < 0) 0 else count
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", badgeTotalNum)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcher?.component?.className)
        context.sendBroadcast(intent)
    }
}
