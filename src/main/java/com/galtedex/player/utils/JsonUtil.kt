package com.galtedex.player.utils

import com.google.gson.Gson

/**
 * One Gson instance is shared; Gson is thread-safe once built.
 */
private val gson = Gson()

// 定义一个泛型函数 toJson，接受任意类型的对象 T
fun <T> T.toJson(): String {
    return gson.toJson(this)
}

// 定义一个泛型函数 fromJson，接受 JSON 字符串和目标类型的 Class 对象
fun <T> fromJson(json: String?, classOfT: Class<T>): T {
    // A null or empty json makes Gson return null despite the non-null return type.
    return gson.fromJson(json, classOfT)
}
