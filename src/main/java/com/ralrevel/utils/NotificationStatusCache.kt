/*
 * Keeps notification switch states in memory for the process; a key never saved reads as false.
 */
package com.ralrevel.utils

/**
 * 消息开关状态本地缓存
 */
object NotificationStatusCache {

    val cache: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * 保存通知状态
     */
    fun save(key: String, value: Boolean) {
        cache[key] = value
    }

    /**
     * 获取缓存状态
     */
    fun get(key: String): Boolean {
        return cache[key] ?: false
    }
}
