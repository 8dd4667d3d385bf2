/*
 * Offers the same typed set/get/remove/migrate API as DHCacheHelper, on the same store ID but
 * opened without an encryption key. The store is opened when the object is first accessed, so MMKV
 * must already be initialized by then. The runtime type of the value or default chooses the
 * encoder or decoder.
 */
package com.galtedex.core.utils.storage

import android.content.Context
import android.os.Parcelable

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object PreferencesMMKVHelper {

    val TAG = PreferencesMMKVHelper::class.java.simpleName

    /**
     * Runs once, when the object is first accessed, instead of in an explicit init call.
     */
    private var mmkv: MMKV? = MMKV.mmkvWithID(
        "dh_mmkv_data",
        MMKV.MULTI_PROCESS_MODE
    )

    @JvmStatic
    operator fun set(key: String, value: Any) {
        // The encode result is discarded, so callers cannot tell whether a write failed.
        when (value) {
            is String -> mmkv?.encode(key, value as String?)
            is Int -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value as ByteArray?)
            is Parcelable -> mmkv?.encode(key, value)
            else -> mmkv?.encode(key, Gson().toJson(value))
        }
    }

    @JvmStatic
    operator fun <T> get(key: String, default: T): T {
        // A missing key returns the default; otherwise the default's runtime type selects the
        // decoder.
        if (mmkv?.containsKey(key) == false) {
            return default
        }
        @Suppress("UNCHECKED_CAST")
        return when (default) {
            is String -> mmkv?.decodeString(key)
            is Float -> mmkv?.decodeFloat(key)
            is Int -> mmkv?.decodeInt(key)
            is Double -> mmkv?.decodeDouble(key)
            is Long -> mmkv?.decodeLong(key)
            is Boolean -> mmkv?.decodeBool(key)
            is ByteArray -> mmkv?.decodeBytes(key)
            is Parcelable -> {
                // Uses the default's runtime class to rebuild the Parcelable.
                mmkv?.decodeParcelable(key, default::class.java)
            }
            else -> default
        } as T
    }

    /**
     * The nullable bound lets Java callers pass a Class for a nullable Parcelable type; an absent
     * key gives null.
     */
    @JvmStatic
    fun <T : Parcelable?> get(key: String, valueClass: Class<T>): T? {
        return if (mmkv?.containsKey(key) == true) {
            mmkv?.decodeParcelable(key, valueClass)
        } else null
    }

    // 清除一个key数据
    @JvmStatic
    fun removeKey(key: String) {
        mmkv?.remove(key)
    }

    @JvmStatic
    fun clearAll() {
        mmkv?.clear()
    }

    @JvmStatic
    fun migrateFromSharedPreferences(context: Context, name: String = "dh_data") {
        // Imports every entry from the named preferences file, then clears that file.
        val oldSP = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        mmkv?.importFromSharedPreferences(oldSP)
        oldSP.edit().clear().apply()
    }
}
