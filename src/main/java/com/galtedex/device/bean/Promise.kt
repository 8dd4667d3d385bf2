/*
 * Callback contract: resolve with any non-null value, or reject with a code and message.
 */
package com.galtedex.device.bean

interface Promise {
    fun resolve(value: Any)
    fun reject(code: String, message: String)
}
