/*
 * Turns a payment result code into a PayResult status and sends it as JSON to the page's
 * "payResult" handler; "1" maps to 3, "8000" to 1, anything else to 2.
 */
package com.galtedex.web.base

import com.google.gson.Gson
import com.galtedex.web.bean.PayResult

internal class AliPayResultSender(private val manager: WebViewManager) :
    (String,String) -> Unit {
    override fun invoke(code: String, resultInfo: String) {
        val result = PayResult()
        if ("1" == code) {
            result.status = 3
        } else if ("8000" == code) {
            result.status = 1
        } else {
            result.status = 2
        }
        manager.mDhBridgeWebView.callJsHandler("payResult",Gson().toJson(result)) {}
    }
}
