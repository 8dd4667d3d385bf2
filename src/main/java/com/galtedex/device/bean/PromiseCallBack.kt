/*
 * Typed result callback: onSuccess receives data of type T, and onFailure receives a code and
 * message.
 */
package com.galtedex.device.bean

interface PromiseCallBack<T> {
    fun onSuccess(data: T)
    fun onFailure(code: String, message: String)
}
