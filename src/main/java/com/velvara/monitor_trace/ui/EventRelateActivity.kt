package com.velvara.monitor_trace.ui

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Captures the full generic type via TypeToken, so calls like fromJson<List<X>>(json) keep the
 * element type.
 */
inline fun <reified T> Gson.fromJson(json: String): T =
    this.fromJson(json, object : TypeToken<T>() {}.type)
