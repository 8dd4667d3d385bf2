package com.galtedex.web.base

import android.app.Application
import android.content.MutableContextWrapper
import android.webkit.WebView

/**
 * 预先创建 WebView 缓存起来, 以缩短首次打开网页的时间 (在 Application 的 context 上创建)
 */
object WebViewCacheHolder {

    private var cachedWebView: WebView? = null

    fun init(application: Application) {
        if (cachedWebView == null) {
            cachedWebView = WebView(MutableContextWrapper(application))
        }
    }
}
