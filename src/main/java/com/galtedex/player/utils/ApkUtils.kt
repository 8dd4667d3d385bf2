/*
 * Formats the time the running app's package was last installed or updated as a local date-time
 * string, and returns null when the package lookup fails.
 */
package com.galtedex.player.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Date

class ApkUtils {
    companion object {
        fun getApkCompileTime(context: Context): String? {
            // Stays null if getPackageInfo throws NameNotFoundException, so callers get null
            // instead of an exception.
            var apkCompileTime: String? = null

            try {
                var compileTime: Long
                var packageManager: PackageManager = context.packageManager
                var applicationInfo: PackageInfo =
                    packageManager.getPackageInfo(context.packageName, 0)

                // lastUpdateTime is the time of the last install or update, in milliseconds since
                // the epoch.
                compileTime = applicationInfo.lastUpdateTime
                var date: Date = Date(compileTime)
                // The pattern uses the device's default locale and time zone, so the same moment
                // can format differently on different devices.
                var simpleDateFormat: SimpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                apkCompileTime = simpleDateFormat.format(date)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return apkCompileTime
        }
    }
}
