/*
 * Converts download parameters from React Native into the native download JSON, and turns plain
 * maps, lists and objects into React Native bridge values. trans2LCSDKDownloadJson serializes the
 * parameter object with gsonForMap, parses it back as a generic map, and passes that map to
 * transformToDownloadParamJson. mapToRNMap and listToRNArray call each other to walk nested
 * structures.
 */
package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.common.GsonSingle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galtedex.player.utils.download.DownloadUtil2
import com.galtedex.play2.util.download.ObjectTypeAdapterRewrite


/**
 * Both serialization and parsing of Map<String, *> in this file go through
 * ObjectTypeAdapterRewrite.
 */
val gsonForMap: Gson = GsonBuilder()
    .registerTypeAdapter(object : TypeToken<Map<String, *>>() {}.type, ObjectTypeAdapterRewrite())
    .create()


fun RNBridgeDownloadParam.trans2LCSDKDownloadJson(): String {
    /**
     * 因为RN跟原生的结构不一样, 嵌套的优先级不一样，
     * 这时候就需要结构转化一下
     */
    val allRNMap: Map<String, *>? =
        gsonForMap.fromJson(gsonForMap.toJson(this), object : TypeToken<Map<String, *>>() {}.type)
    // If parsing yields null, the caller gets an empty string instead of JSON.
    return if (allRNMap == null) {
        ""
    } else {
        transformToDownloadParamJson(allRNMap)
    }
}

/**
 * The map is cast unchecked to Map<String, Any>, reshaped by DownloadUtil2 and serialized with the
 * shared GsonSingle instance rather than gsonForMap.
 */
fun transformToDownloadParamJson(map: Map<String, *>): String {
    // The log records only the size of the returned JSON, not its contents.
    return DownloadUtil2.convertJSEntry2Camera(map as Map<String, Any>).let { camera ->
        val json = GsonSingle.getGsonInstance().toJson(camera)
        DHTraceLogger.info("transformToDownloadParamJson", "converted, length=${json.length}")
        json
    }
}


/**
 * map转化 拓展函数，为Android 调用rn页面准备, 因为RN用 WritableNativeMap， 而android通用为Map
 */


@Suppress("UNCHECKED_CAST")
fun Map<String, *>.mapToRNMap(): WritableNativeMap {
    val tmpMap = mutableMapOf<String, Any?>()
    forEach {

        // Nested lists and maps are converted first, so every level becomes a bridge type; any
        // other value is stored unchanged.
        tmpMap[it.key] = when (val value = it.value) {
            is List<*> -> {
                value.listToRNArray()
            }
            is Map<*, *> -> {
                (value as Map<String, *>).mapToRNMap()
            }
            else -> value
        }
    }

    return Arguments.makeNativeMap(tmpMap)
}

@Suppress("UNCHECKED_CAST")
fun List<*>.listToRNArray(): WritableArray {
    val nodes = mutableListOf<Any?>().apply {
        this@listToRNArray.forEach {
            this.add(
                when (it) {
                    is List<*> -> it.listToRNArray()
                    is Map<*, *> -> (it as Map<String, *>).mapToRNMap()
                    else -> it
                }
            )
        }
    }
    // The array is built only after every element has been converted.
    return Arguments.fromJavaArgs(nodes.toTypedArray())
}


/**
 * Only fields that Gson serializes end up in the map.
 */
fun Any.beanToMap(): Map<String, Any> {

    return gsonForMap.fromJson<Map<String, Any>>(
        gsonForMap.toJson(this),
        object : TypeToken<Map<String, *>>() {}.type
    )

}
