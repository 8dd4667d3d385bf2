/*
 * Keeps an in-memory set of key/value version entries. init loads the set from a JSON list in
 * preferences, and the whole set is written back after every add or update. init also sets the
 * context used for that save, so it should run before addOrUpdateDeviceVersionInfo.
 */
package com.galtedex.play2.util.live

import android.content.Context

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.play2.bean.VersionInfoData

object VersionInfoManagerUtilNew {
    var context: Context? = null

    fun init(context: Context?){
        this.context = context

        // Clearing first makes a repeated init replace the cached entries instead of merging with
        // them.
        wifiPasswordList.clear()
        val infoStr = PreferencesHelper.getInstance(context).getString(DEVICE_VERSION_INFO)

        if (infoStr.isNullOrEmpty())  return
        val versionInfos = Gson().fromJson<ArrayList<VersionInfoData>>(infoStr,object:
            TypeToken<ArrayList<VersionInfoData>>(){}.type)
        DHTraceLogger.info("VersionInfoManagerUtil", versionInfos.toString())
        wifiPasswordList.addAll(versionInfos)
    }

    private val wifiPasswordList = HashSet<VersionInfoData>()

    private const val DEVICE_VERSION_INFO = "-device_version_info"

    fun addOrUpdateDeviceVersionInfo(key: String, value: String) {
        // Every entry whose key matches has its value overwritten in place. A new entry is added
        // only when no key matches.
        if (wifiPasswordList.any { it.versionInfoKey == key }) {
            wifiPasswordList.forEach {
                if (it.versionInfoKey == key) it.versionInfoValue = value
            }
        } else {
            wifiPasswordList.addAll(hashSetOf(VersionInfoData(key, value)))
        }
        // The full set is serialized on each call, not just the changed entry.
        PreferencesHelper.getInstance(context).set(DEVICE_VERSION_INFO, Gson().toJson(wifiPasswordList))
    }

    fun getDeviceVersionInfo(key: String): String? {
        // Returns the value of the first matching key in the set's iteration order, or null when
        // no key matches.
        wifiPasswordList.forEach {
            if (it.versionInfoKey == key) {
                return it.versionInfoValue
            }
        }
        return null
    }

}
