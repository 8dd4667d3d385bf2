/*
 * Callbacks reporting an HTTP request's response text, progress, or error code.
 */
package com.melrarix.dhtracelogger.listener

import org.json.JSONException

interface HttpRequestListener {

    @Throws(JSONException::class)
    fun onResponse(response: String)
    fun onProgress(progress: Float)
    fun onError(errorCode: Int)
}
