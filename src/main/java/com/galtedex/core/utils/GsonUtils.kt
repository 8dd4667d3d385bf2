/*
 * Converts between JSON and objects with one lazily created Gson instance, and turns failures into
 * null or an empty list instead of throwing. convertBean and convertList map one type to another
 * by serializing and then parsing again.
 */
package com.galtedex.core.utils

import com.google.gson.Gson
import com.google.gson.JsonParser

object GsonUtils {
    private val gson: Gson by lazy {
        Gson()
    }

    fun <T : Any> toBean(jsonStr: String?, clazz: Class<T>): T? {
        return if (jsonStr == null) {
            null
        } else {
            // Malformed JSON or a type mismatch yields null instead of an exception.
            try {
                gson.fromJson(jsonStr, clazz)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun <T : Any> toList(jsonStr: String?, clazz: Class<T>): MutableList<T> {
        return if (jsonStr.isNullOrEmpty()) {
            mutableListOf()
        } else {
            try {
                val array = JsonParser.parseString(jsonStr)
                val result = mutableListOf<T>()
                // A root that is not an array makes asJsonArray throw, which the outer catch turns
                // into an empty list.
                array.asJsonArray.forEach {
                    // An element that fails to convert is skipped, so the result can be shorter
                    // than the array.
                    try {
                        result.add(gson.fromJson(it, clazz))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return result
            } catch (e: Exception) {
                return mutableListOf()
            }
        }
    }

    fun <T : Any, K : Any> convertList(list: MutableList<T>?, clazz: Class<K>): MutableList<K> {
        return if (list.isNullOrEmpty()) {
            mutableListOf()
        } else {
            try {
                toList(toJsonStr(list), clazz)
            } catch (e: Exception) {
                return mutableListOf()
            }
        }
    }

    fun <T : Any, K : Any> convertBean(from: T?, clazz: Class<K>): K? {
        return try {
            toBean(toJsonStr(from), clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> toJsonStr(bean: T?): String {
        return if (bean == null) {
            ""
        } else {
            gson.toJson(bean)
        }
    }
}
