/*
 * Web screen that loads a URL passed in intent extras and can take a new URL in place through
 * onNewIntent. Callers build the intent with the companion helpers. onCreate keeps the app bar
 * config, initDataSMB feeds title and back control into the WebView manager and registers a push
 * listener, and initViewSMB loads the stored URL. onDestroy removes the listener, and a back press
 * either defers to the base class or finishes.
 */
package com.galtedex.web.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.web.R
import com.galtedex.web.base.BaseWebActivity
import org.json.JSONException
import org.json.JSONObject
import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

class YLSingleTaskWebActivity : BaseWebActivity() {
    private var mWebView: WebView? = null
    private var mWebUrl: String = ""
    private var mAppBarConfig: AppBarConfig? = null

    //原生推送消息监听
    private val pushMessageListener = object : IPushMessageListener {
        override fun onNotificationArrive(map: MutableMap<String, String>?) {

        }

        override fun onPushMessage(pushMessage: PushMessage?) {
            try {
                // Null content becomes an empty string, which fails to parse and lands in the
                // catch, as does malformed JSON or a missing extras or msgType key.
                val jsonObject = JSONObject(pushMessage?.content ?: "")
                jsonObject.getString("extras")
                jsonObject.getString("msgType")
            } catch (e: JSONException) {
                DHTraceLogger.debug(msg = "YLSingleTaskWebActivity onPushMessage parse failed:${e.message}")
            }
        }
    }

    companion object {
        /**
         * These key values match YLWebActivity's, so an intent built for either screen is read the
         * same way by both.
         */
        const val YL_WEB_URL_KEY = "YL_WEB_URL_KEY"
        const val YL_WEB_URL_BACK_CONTROL = "YL_WEB_URL_BACK_CONTROL"
        const val YL_WEB_URL_TITLE = "YL_WEB_URL_TITEL"
        const val YL_WEB_APP_BAR_CONFIG = "YL_WEB_APP_BAR_CONFIG"

        fun startActivity(
            context: Context, webUrl: String, title: String = "", needControl: Boolean = false,
            appBarConfig: AppBarConfig? = null
        ) {
            // No flags are added, and appBarConfig is written only when non-null, so a missing
            // extra later reads back as null.
            val intent = Intent(context, YLSingleTaskWebActivity::class.java).apply {
                putExtra(YL_WEB_URL_KEY, webUrl)
                putExtra(YL_WEB_URL_TITLE, title)
                putExtra(YL_WEB_URL_BACK_CONTROL, needControl)
                appBarConfig?.let {
                    putExtra(YL_WEB_APP_BAR_CONFIG, appBarConfig)
                }
            }
            context.startActivity(intent)
        }

        fun startActivityForResult(
            context: Context, webUrl: String, title: String = "", needControl: Boolean = false,
            launcher: ActivityResultLauncher<Intent>, appBarConfig: AppBarConfig? = null
        ) {
            // Builds the same extras but targets YLWebActivity, and the caller's launcher receives
            // whatever result comes back.
            val intent = Intent(context, YLWebActivity::class.java).apply {
                // No FLAG_ACTIVITY_NEW_TASK: the launcher starts the page from its own activity,
                // and a new task would deliver a cancelled result at once.
                putExtra(YL_WEB_URL_KEY, webUrl)
                putExtra(YL_WEB_URL_TITLE, title)
                putExtra(YL_WEB_URL_BACK_CONTROL, needControl)
                appBarConfig?.let {
                    putExtra(YL_WEB_APP_BAR_CONFIG, appBarConfig)
                }
            }
            launcher.launch(intent)
        }
    }

    override fun getAppBarConfig(): AppBarConfig {
        // Prefers the config taken from the intent in onCreate and falls back to a white app bar
        // when none was passed.
        mAppBarConfig?.let {
            return it
        }
        return AppBarConfig(R.color.white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so any getAppBarConfig call made while the base class is
        // creating already sees the caller's config.
        mAppBarConfig = intent?.getParcelableExtra(YL_WEB_APP_BAR_CONFIG)
        super.onCreate(savedInstanceState)
    }

    override fun initDataSMB() {
        super.initDataSMB()
        // Missing extras fall back to an empty URL, an empty title and no back control.
        mWebUrl = intent?.getStringExtra(YL_WEB_URL_KEY) ?: ""
        val title = intent?.getStringExtra(YL_WEB_URL_TITLE) ?: ""
        val needControl = intent?.getBooleanExtra(YL_WEB_URL_BACK_CONTROL, false) ?: false

        mWebViewManager.title = title
        mWebViewManager.setBackControl(needControl)

        PushManager.getInstance().addListener(pushMessageListener)

    }

    /**
     * Reuses this instance for a new request: URL, title and back control are read from the
     * delivered intent and the page reloads at once, while the app bar config from onCreate stays
     * unchanged.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mWebUrl = intent?.getStringExtra(YL_WEB_URL_KEY) ?: ""
        val title = intent?.getStringExtra(YL_WEB_URL_TITLE) ?: ""
        val needControl = intent?.getBooleanExtra(YL_WEB_URL_BACK_CONTROL, false) ?: false

        mWebViewManager.title = title
        mWebViewManager.setBackControl(needControl)
        mWebViewManager.loadUrl(mWebUrl)
    }

    override fun initViewSMB() {
        super.initViewSMB()
        // Keeps the WebView for onBackPressed; the URL loaded is whatever initDataSMB stored, or
        // the empty string if it has not run yet.
        mWebView = mWebViewManager.getWebView()
        mWebViewManager.loadUrl(mWebUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放原生消息监听
        PushManager.getInstance().removeListener(pushMessageListener)
    }

    override fun onBackPressed() {
        // Null when no WebView has been stored yet, which takes the finish branch just like false.
        val canBack = mWebView?.canGoBack()
        DHTraceLogger.debug(msg = "YLWebActivity onBackPressed...canGoBack:$canBack")
        if (canBack == true) {
            super.onBackPressed()
        } else {
            finish()
        }
    }
}
