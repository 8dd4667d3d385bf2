package com.galtedex.web.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.galtedex.frame.MainActivity
import com.galtedex.my.help.HelpAndFeedbackActivity
import com.galtedex.my.ui.TabMyFragment
import com.landatix.DHBWebAppInterface
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.Finger
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.robolectric.Shadows.shadowOf

/**
 * The page a web screen of the app loaded, run by Rhino in the WebView's place: the bridge core the app injects
 * (dhbcore.js) talks to the app's dh_android_Bridge, and each script the app evaluates in answer runs in the page.
 */
class WebPage(activity: Activity) : AutoCloseable {
    val webView: WebView = findWebView(activity.window.decorView)!!
    private val js: Context = Context.enter()
    val scope: Scriptable = js.initStandardObjects()
    private var last: String? = null

    init {
        ScriptableObject.putProperty(scope, "window", scope)
        val bridge = shadowOf(webView).getJavascriptInterface("dh_android_Bridge") as DHBWebAppInterface
        ScriptableObject.putProperty(scope, "dh_android_Bridge", Context.javaToJS(bridge, scope))
        js.evaluateString(scope, activity.assets.open("dhbcore.js").reader().readLines().joinToString(""), "dhbcore.js", 1, null)
        last = shadowOf(webView).lastEvaluatedJavascript
    }

    /** Runs [script] in the page, then the app's answers (each script it evaluates, its callback answered) until [done]. */
    fun run(script: String, done: () -> Boolean) {
        js.evaluateString(scope, script, "page", 1, null)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            val answer = shadowOf(webView).lastEvaluatedJavascript
            if (answer !== last) {
                last = answer
                js.evaluateString(scope, answer, "app", 1, null)
                shadowOf(webView).lastEvaluatedJavascriptCallback?.onReceiveValue("null")
            }
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** A variable of the page's script. */
    operator fun get(name: String): Any? = scope.get(name, scope).takeIf { it != Scriptable.NOT_FOUND }

    override fun close() = Context.exit()

    companion object {
        fun findWebView(v: View): WebView? = when (v) {
            is WebView -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
            else -> null
        }

        /** From the main screen, as a user goes: the My tab -> help and feedback -> the help manual; the intent of its web screen. */
        fun helpManual(main: MainActivity): Intent {
            Finger.tap(main.actViewBinding.tlBottom.getTabAt(2)!!.customView!!)   // the My tab ("我的")
            HomeSession.settle()
            val my = main.supportFragmentManager.fragments.filterIsInstance<TabMyFragment>().single()
            while (AccountRun.nextStarted() != null) Unit   // screens started on the way here
            Finger.tap(my.fgViewBinding!!.tvService)   // help and feedback
            val help = AccountRun.open<HelpAndFeedbackActivity>(AccountRun.nextStarted()!!)
            Finger.tap(help.actViewBinding.tvHelp)   // the help manual
            return AccountRun.nextStarted()!!
        }
    }
}
