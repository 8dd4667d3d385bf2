/*
 * Wraps one shared Gson instance for converting in both directions, and splits long text into
 * chunks logged at error level.
 */
package com.galtedex.play2.util

import android.util.Log
import com.google.gson.Gson

// 使用Gson库将对象转换为JSON字符串
private val gson = Gson()
fun <T> T.toJson():String{
    return gson.toJson(this)
}
//从 JSON 字符串转换为 对象的
fun <T> fromJson(json: String?, classOfT: Class<T>?): T {
    return gson.fromJson(json, classOfT)
}

fun logLongMessage(tag: String, message: String) {
    val maxLogSize = 2000
    // Example: a 4500-character message logs as chunks of 2000, 2000 and 500; an empty message
    // logs nothing.
    for (i in 0 until message.length step maxLogSize) {
        val end = (i + maxLogSize).coerceAtMost(message.length)
        val chunk = message.substring(i, end)
        Log.e(tag, chunk)
    }

}
