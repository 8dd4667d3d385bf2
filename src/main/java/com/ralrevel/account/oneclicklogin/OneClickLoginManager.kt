package com.ralrevel.account.oneclicklogin

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * Carrier one-click login. It needs the carrier SDK and a SIM with mobile data; this build has no
 * carrier SDK, so support is always answered false and a token request fails.
 */
class OneClickLoginManager private constructor() {

    interface ResultListener {
        fun onSuccess(token: String?)
        fun onFailure(error: String?)
    }

    private var resultListener: ResultListener? = null

    /**
     * Answers through callback whether one-click login can be used on this phone now.
     */
    fun checkSupport(context: Context, callback: ((Boolean) -> Unit)?) {
        DHTraceLogger.debug(TAG, "checkSupport: no carrier SDK")
        callback?.invoke(false)
    }

    fun setResultListener(listener: ResultListener?) {
        resultListener = listener
    }

    fun getLoginToken(context: Context) {
        resultListener?.onFailure("one-click login is not supported")
    }

    companion object {
        private const val TAG = "OneClickLoginManager"
        private val manager by lazy { OneClickLoginManager() }

        @JvmStatic
        fun getInstance(): OneClickLoginManager = manager
    }
}
