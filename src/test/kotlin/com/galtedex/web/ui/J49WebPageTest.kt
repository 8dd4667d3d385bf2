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
 * opens with the page URL built from the server setting, loads it and injects the JS bridge.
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
        assertTrue(shadowOf(webView).getJavascriptInterface("dh_android_Bridge") is DHBWebAppInterface)
    }
}
