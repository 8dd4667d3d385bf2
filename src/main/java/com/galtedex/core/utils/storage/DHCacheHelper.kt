/*
 * Wraps one encrypted, multi-process MMKV store as a typed key-value cache. init must run before
 * the other calls, because it creates the store; until then set returns false and removeKey,
 * clearAll and the import step do nothing. Reads pick a decoder from the runtime type of the
 * default value, and writes pick an encoder from the runtime type of the value.
 */
package com.galtedex.core.utils.storage

import android.app.Application
import android.content.Context
import android.os.Parcelable

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.mm.dss.encrypt.EncryptUtil
import com.tencent.mmkv.MMKV

/**
 * MMKV 封装
 */
object DHCacheHelper {
    private const val mTAG = "DHCacheHelper"
    private var mMMKV: MMKV? = null
    fun init(app: Application) {
        val path = MMKV.initialize(app)
        val encryptKey = EncryptUtil.getEncryptKey()
        // Same store ID that PreferencesMMKVHelper opens, but this one passes an encryption key.
        mMMKV = MMKV.mmkvWithID("dh_mmkv_data", MMKV.MULTI_PROCESS_MODE, encryptKey)
        DHTraceLogger.debug(mTAG, "DHCacheHelper init, path $path")
    }

    @JvmStatic
    operator fun set(key: String, value: Any): Boolean {
        // Types not listed are saved as a Gson JSON string. Reading them back with an object
        // default hits get's else branch and returns that default, so only a String default reads
        // such an entry.
        return when (value) {
            is String -> mMMKV?.encode(key, value as String?)
            is Int -> mMMKV?.encode(key, value)
            is Float -> mMMKV?.encode(key, value)
            is Double -> mMMKV?.encode(key, value)
            is Boolean -> mMMKV?.encode(key, value)
            is Long -> mMMKV?.encode(key, value)
            is ByteArray -> mMMKV?.encode(key, value as ByteArray?)
            is Parcelable -> mMMKV?.encode(key, value)
            else -> mMMKV?.encode(key, Gson().toJson(value))
        } ?: false
    }

    @JvmStatic
    operator fun <T> get(key: String, default: T): T {
        // The default's type selects the decoder; for example, get("k", 0L) on a stored key calls
        // decodeLong.
        if (mMMKV?.containsKey(key) == false) {
            return default
        }
        @Suppress("UNCHECKED_CAST")
        return when (default) {
            is String -> mMMKV?.decodeString(key)
            is Float -> mMMKV?.decodeFloat(key)
            is Int -> mMMKV?.decodeInt(key)
            is Double -> mMMKV?.decodeDouble(key)
            is Long -> mMMKV?.decodeLong(key)
            is Boolean -> mMMKV?.decodeBool(key)
            is ByteArray -> mMMKV?.decodeBytes(key)
            is Parcelable -> {
                // The Parcelable class comes from the default's runtime class, not from T.
                mMMKV?.decodeParcelable(key, default::class.java)
            }
            else -> default
        } as T
    }

    /**
     * Unlike the generic get, an absent key yields null, not a fallback.
     */
    @JvmStatic
    fun <T : Parcelable> get(key: String, valueClass: Class<T>): T? {
        return if (mMMKV?.containsKey(key) == true) {
            mMMKV?.decodeParcelable(key, valueClass)
        } else null
    }

    @JvmStatic
    fun removeKey(key: String) {
        mMMKV?.remove(key)
    }

    @JvmStatic
    fun clearAll() {
        mMMKV?.clear()
    }

    /**
     * Copies every entry of the named SharedPreferences file into MMKV, then empties that file.
     */
    @JvmStatic
    fun migrateFromSharedPreferences(context: Context, name: String = "dh_data") {
        val oldSP = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        mMMKV?.importFromSharedPreferences(oldSP)
        oldSP.edit().clear().apply()
    }
}
