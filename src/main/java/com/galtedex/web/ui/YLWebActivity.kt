/*
 * Web screen that shows a URL handed over in intent extras, with an optional app bar config and
 * back-control flag. Companion helpers build the intent. onCreate keeps the app bar config,
 * initDataSMB pushes title and back control into the WebView manager and registers a push
 * listener, and initViewSMB loads the stored URL. onDestroy drops the listener, and a back press
 * defers to the base class when the WebView has history or finishes otherwise.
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

class YLWebActivity : BaseWebActivity() {
    private var mWebView: WebView? = null
    private var mWebUrl: String = ""
    private var mAppBarConfig: AppBarConfig? = null

    //原生推送消息监听
    private val pushMessageListener = object : IPushMessageListener {
        override fun onNotificationArrive(map: MutableMap<String, String>?) {

        }

        override fun onPushMessage(pushMessage: PushMessage?) {
            try {
                // Null or non-JSON content, or a missing extras or msgType key, throws
                // JSONException and is only logged.
                val jsonObject = JSONObject(pushMessage?.content ?: "")
                jsonObject.getString("extras")
                jsonObject.getString("msgType")
            } catch (e: JSONException) {
                DHTraceLogger.debug(msg = "YLWebActivity onPushMessage parse failed:${e.message}")
            }
        }
    }

    companion object {
        /**
         * Key values are shared with YLSingleTaskWebActivity, so intents from either companion
         * read the same here.
         */
        const val YL_WEB_URL_KEY = "YL_WEB_URL_KEY"
        const val YL_WEB_URL_BACK_CONTROL = "YL_WEB_URL_BACK_CONTROL"
        const val YL_WEB_URL_TITLE = "YL_WEB_URL_TITEL"
        const val YL_WEB_APP_BAR_CONFIG = "YL_WEB_APP_BAR_CONFIG"

        fun startActivity(
            context: Context, webUrl: String, title: String = "", needControl: Boolean = false,
            appBarConfig: AppBarConfig? = null
        ) {
            val intent = Intent(context, YLWebActivity::class.java).apply {
                // Android requires this flag when starting an activity from a context that is not
                // itself an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(YL_WEB_URL_KEY, webUrl)
                putExtra(YL_WEB_URL_TITLE, title)
                putExtra(YL_WEB_URL_BACK_CONTROL, needControl)
                // Written only when non-null; onCreate then reads null and getAppBarConfig falls
                // back to white.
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
            // Result goes to the caller's launcher callback once this screen finishes.
            launcher.launch(intent)
        }
    }

    override fun getAppBarConfig(): AppBarConfig {
        // Config passed by the caller wins; otherwise a white app bar is used.
        mAppBarConfig?.let {
            return it
        }
        return AppBarConfig(R.color.white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so a getAppBarConfig call during base creation already returns
        // the caller's value.
        mAppBarConfig = intent?.getParcelableExtra(YL_WEB_APP_BAR_CONFIG)
        super.onCreate(savedInstanceState)
    }

    override fun initDataSMB() {
        super.initDataSMB()
        // Missing extras give an empty URL, empty title and back control off.
        mWebUrl = intent?.getStringExtra(YL_WEB_URL_KEY) ?: ""
        val title = intent?.getStringExtra(YL_WEB_URL_TITLE) ?: ""
        val needControl = intent?.getBooleanExtra(YL_WEB_URL_BACK_CONTROL, false) ?: false

        mWebViewManager.title = title
        mWebViewManager.setBackControl(needControl)

        // Registered here and paired with removal in onDestroy, so pushes are handled only while
        // this screen exists.
        PushManager.getInstance().addListener(pushMessageListener)

    }

    override fun initViewSMB() {
        super.initViewSMB()
        // Stored for onBackPressed; loads the URL from initDataSMB, which is the empty string if
        // that step has not run.
        mWebView = mWebViewManager.getWebView()
        mWebViewManager.loadUrl(mWebUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        //释放原生消息监听
        PushManager.getInstance().removeListener(pushMessageListener)
    }

    override fun onBackPressed() {
        // A null WebView gives null here, and null, like false, leads to finish.
        val canBack = mWebView?.canGoBack()
        DHTraceLogger.debug(msg = "YLWebActivity onBackPressed...canGoBack:$canBack")
        if (canBack == true) {
            super.onBackPressed()
        } else {
            finish()
        }
    }
}
