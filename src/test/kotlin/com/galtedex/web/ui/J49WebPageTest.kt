package com.galtedex.web.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.fendarel.SMBProviderManager
import com.galtedex.protocol.router.h5.CommonWebviewParam
import com.landatix.DHBWebAppInterface
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J49: a web page through the H5 provider (ARouter /h5/module/provider): the titled web activity
 * opens with the page URL built from the server setting, loads it and injects the JS bridge; a call
 * from the page's script (J50: alipay) reaches the app's handler and the answer goes back to the page.
 */
@RunWith(AppTestRunner::class)
class J49WebPageTest {

    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun h5ProviderOpensWebPageWithBridge() {
        val app = RuntimeEnvironment.getApplication()
        SMBProviderManager.getH5Provider()
            .lanuchCommonWebview(CommonWebviewParam("smbAppHelp/", "帮助手册", withTitleBar = true))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(YLWebWthTitleActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra(YLWebWthTitleActivity.YL_WEB_URL_KEY)!!
        assertTrue(url, url.contains("smbAppHelp/"))
        assertEquals("帮助手册", intent.getStringExtra(YLWebWthTitleActivity.YL_WEB_URL_TITLE))

        val activity = Robolectric.buildActivity(YLWebWthTitleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = findWebView(activity.window.decorView)!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("dh_android_Bridge") as DHBWebAppInterface
        // the page's script asks the bridge for its "alipay" handler; the payment stand-in answers unpaid
        bridge.postMessage("""{"callbackId":"cb1","data":{"pluginName":"dhb/plugin/messagehandle","pluginMethod":"callHandler",
            "pluginArgs":{"handlerName":"alipay","args":"out_trade_no=1"}}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val answer = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("callJsHandler('alipayResult','\"支付失败\"')"))
    }
}
