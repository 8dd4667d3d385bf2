/*
 * Converts a bridge download request into the SDK download JSON by round-tripping it through
 * gsonForMap into a generic map, having DownloadUtil2 build a camera object from that map, and
 * serializing the result with the shared Gson instance.
 */
package com.galtedex.play2.ui.playback.download.beans

import com.android.dhsdk.play.common.GsonSingle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galtedex.play2.util.download.DownloadUtil2
import com.galtedex.play2.util.download.ObjectTypeAdapterRewrite

fun RNBridgeDownloadParam.trans2LCSDKDownloadJson(): String {
    val toJson = gsonForMap.toJson(this)
    // An empty string is returned if Gson yields no map.
    val bodyMap = gsonForMap.fromJson<Map<String, Any>>(
        toJson,
        object : TypeToken<Map<String, Any>>() {}.type
    ) ?: return ""

    return transformToDownloadParamJson(bodyMap)
}
/**
 * The map type is registered with ObjectTypeAdapterRewrite, so both conversions here read values
 * through that adapter.
 */
val gsonForMap: Gson = GsonBuilder()
    .registerTypeAdapter(
        object : TypeToken<Map<String, Any>>() {}.type,
        ObjectTypeAdapterRewrite()
    ).create()

fun Any.beanToMap(): Map<String, Any> {
    return gsonForMap.fromJson(gsonForMap.toJson(this), object : TypeToken<Map<String, Any>>() {}.type)
}


fun transformToDownloadParamJson(map: Map<String, Any>): String {
    val camera = DownloadUtil2.convertJSEntry2Camera(map)
    return GsonSingle.getGsonInstance().toJson(camera)
}
