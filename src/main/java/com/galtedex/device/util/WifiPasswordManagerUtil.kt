/*
 * Keeps SSID-to-password pairs in an in-memory set mirrored to preferences as JSON. init must run
 * first: it stores the context, clears the set and reloads the saved list. addOrUpdateWifiPassword
 * then edits the set and rewrites the whole list, while getWifiPassword reads only from memory.
 */
package com.galtedex.device.util

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.device.bean.WifiData

object WifiPasswordManagerUtil {
    private const val WIFI_PASSWORD: String = "-wifi_password";
    private var wifiPasswordList = HashSet<WifiData>()

    var context: Context? = null

    fun init(context: Context?) {
        this.context = context
        // Clearing first means a second init replaces entries rather than duplicating them.
        wifiPasswordList.clear()

        PreferencesHelper.getInstance(context).getString(WIFI_PASSWORD).let {
            if (!it.isNullOrEmpty()) {
                val data: ArrayList<WifiData> = Gson().fromJson(it, WifiDataListTypeToken().type)
                DHTraceLogger.info("WifiPasswordManagerUtil", data.map { wifi -> wifi.ssid }.toString())

                wifiPasswordList.addAll(data)
            }
        }
    }

    /**
     * 配置或修改WIFI 密码
     * @param ssid String
     * @param password String
     */
    fun addOrUpdateWifiPassword(ssid: String, password: String) {
        var isContainSsId = wifiPasswordList.any {
            it.ssid == ssid
        }
        // Every entry with a matching ssid gets the new password.
        if (isContainSsId) {
            wifiPasswordList.forEach {
                if (it.ssid == ssid) {
                    it.password = password
                }
            }
        } else {
            wifiPasswordList.add(WifiData(ssid, password))
        }
        // The full set is serialized on each change, so after this call the stored JSON matches
        // memory.
        PreferencesHelper.getInstance(context).set(WIFI_PASSWORD, Gson().toJson(wifiPasswordList))
    }

    /**
     * 获取WIFI密码
     * @param ssid String
     * @return String?
     */
    fun getWifiPassword(ssid: String): String? {
        // Returns null when no entry has this ssid, including before init has loaded anything.
        return wifiPasswordList.firstOrNull {
            it.ssid == ssid
        }?.password
    }
}
