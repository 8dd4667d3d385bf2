/*
 * Keeps a set of key and value version records in memory, backed by a JSON array stored under one
 * preferences key. init must run first: it stores the context used for saving and reloads the set
 * from that JSON. Each add or update rewrites the whole set to preferences, and lookups read only
 * the in-memory set.
 */
package com.galtedex.player.utils

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.player.bean.VersionInfoData

object VersionInfoManagerUtil{
    private const val DEVICE_VERSION_INFO = "-device_version_info"
    var context : Context?=null
    private var wifiPasswordList : HashSet<VersionInfoData> = hashSetOf()

    fun init(context: Context?){
        this.context = context
        // Clearing first means a repeated init replaces the set instead of merging duplicates into
        // it.
        wifiPasswordList.clear()
        PreferencesHelper.getInstance(context)
            .getString(DEVICE_VERSION_INFO).takeIf { !it.isNullOrEmpty() }?.let {
                wifiPasswordList.addAll((Gson().fromJson(it, object : TypeToken<ArrayList<VersionInfoData>?>() {}.type) as ArrayList<VersionInfoData>).also{
                    DHTraceLogger.info("VersionInfoManagerUtil",it.toString())
                })
            }
    }

    fun addOrUpdateDeviceVersionInfo(key:String, value:String){
        // An existing key has its value changed in place on every matching record. A new key is
        // added as one record.
        if (wifiPasswordList.any{ it.versionInfoKey == key }){
            wifiPasswordList.forEach {
                if (it.versionInfoKey == key){
                    it.versionInfoValue = value
                }
            }
        }else{
            wifiPasswordList.addAll(hashSetOf(VersionInfoData(key, value)))
        }
        // Gson writes the HashSet as a JSON array, which init reads back as an ArrayList.
        PreferencesHelper.getInstance(context).set(DEVICE_VERSION_INFO,
            Gson().toJson(wifiPasswordList))
    }

    fun getDeviceVersionInfo(key:String) : String?{
        // Returns the value of the first matching record in the set's iteration order, or null if
        // the key is not stored.
        wifiPasswordList.forEach {
            if (it.versionInfoKey == key){
                return it.versionInfoValue
            }
        }
        return null
    }
}
