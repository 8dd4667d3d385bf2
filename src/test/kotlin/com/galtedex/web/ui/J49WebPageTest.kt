package com.galtedex.web.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import cloudstub.CloudStub
import com.galtedex.frame.MainActivity
import com.galtedex.my.help.HelpAndFeedbackActivity
import com.galtedex.my.ui.TabMyFragment
import com.landatix.DHBWebAppInterface
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptableObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J49: a web page through the H5 provider (ARouter /h5/module/provider), as the main screen's My tab -> help and
 * feedback -> "help" opens the help manual: the titled web activity
 * opens with the page URL built from the server setting, loads it and injects the JS bridge; a call
 * from the page's script (J50: alipay) reaches the app's handler and the answer reaches the page's handler.
 */
@RunWith(AppTestRunner::class)
class J49WebPageTest {
    @After
    fun tearDown() = CloudStub.stop()

    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun h5ProviderOpensWebPageWithBridge() {
        HomeSession.signIn()
        val main = HomeSession.home().requireActivity() as MainActivity
        Finger.tap(main.actViewBinding.tlBottom.getTabAt(2)!!.customView!!)   // the My tab ("我的")
        HomeSession.settle()
        val my = main.supportFragmentManager.fragments.filterIsInstance<TabMyFragment>().single()
        while (AccountRun.nextStarted() != null) Unit   // screens started on the way here
        Finger.tap(my.fgViewBinding!!.tvService)   // help and feedback
        val help = AccountRun.open<HelpAndFeedbackActivity>(AccountRun.nextStarted()!!)
        Finger.tap(help.actViewBinding.tvHelp)   // the help manual
        val intent = AccountRun.nextStarted()!!
        assertEquals(YLWebWthTitleActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra(YLWebWthTitleActivity.YL_WEB_URL_KEY)!!
        assertTrue(url, url.contains("smbAppHelp/"))
        assertEquals("帮助手册", intent.getStringExtra(YLWebWthTitleActivity.YL_WEB_URL_TITLE))

        val activity = Robolectric.buildActivity(YLWebWthTitleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = findWebView(activity.window.decorView)!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("dh_android_Bridge") as DHBWebAppInterface
        // the page (run by Rhino in the WebView's place, with the bridge core the app injects) starts the message-handle
        // plugin, registers its "alipayResult" handler and asks the app's "alipay"; the payment stand-in answers unpaid
        val js = Context.enter()
        try {
            val page = js.initStandardObjects()
            ScriptableObject.putProperty(page, "window", page)
            ScriptableObject.putProperty(page, "dh_android_Bridge", Context.javaToJS(bridge, page))
            js.evaluateString(page, activity.assets.open("dhbcore.js").reader().readLines().joinToString(""), "dhbcore.js", 1, null)
            var last = shadowOf(webView).lastEvaluatedJavascript
            js.evaluateString(page, """var paid = null; dhb.require('dhb/channel').exec('dhb/plugin/messagehandle', 'pluginInitialize', '', function () {
                var handle = dhb.require('dhb/plugin/messagehandle');
                handle.registerHandler('alipayResult', function (result) { paid = result; });
                handle.callHandler('alipay', 'out_trade_no=1'); });""", "page", 1, null)
            for (i in 0 until 300) { // each script the app evaluates runs in the page, and its callback is answered
                shadowOf(Looper.getMainLooper()).runOneTask()
                val script = shadowOf(webView).lastEvaluatedJavascript
                if (script !== last) {
                    last = script
                    js.evaluateString(page, script, "app", 1, null)
                    shadowOf(webView).lastEvaluatedJavascriptCallback?.onReceiveValue("null")
                }
                if (page.get("paid", page) != null) break
                Thread.sleep(10)
            }
            assertEquals("\"支付失败\"", page.get("paid", page)?.toString())
        } finally {
            Context.exit()
        }
    }
}
