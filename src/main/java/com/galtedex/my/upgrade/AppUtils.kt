package com.galtedex.my.upgrade

import android.content.Context

/**
 * The installed app's own version, for the upgrade check.
 */
object AppUtils {
    /** versionName of the installed package; "" when the package manager does not know it. */
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
