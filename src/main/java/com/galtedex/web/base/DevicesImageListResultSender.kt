/*
 * Wraps a non-empty list of image parameter maps in ImageParamBean and sends it as JSON to the
 * page's "devicesImageListResult" handler; a null or empty list sends nothing.
 */
package com.galtedex.web.base

import com.google.gson.Gson
import com.galtedex.web.bean.ImageParamBean

internal class DevicesImageListResultSender(private val manager: WebViewManager) :
    (MutableList<HashMap<String, String>>?) -> Unit {
    override fun invoke(list: MutableList<HashMap<String, String>>?) {
        if (list != null && list.size > 0) {
            manager.mDhBridgeWebView.callJsHandler("devicesImageListResult",Gson().toJson(ImageParamBean(list))) {}
        }
    }
}
