/*
 * Shows one web page under a title bar, set up entirely from Intent extras. The companion helpers
 * write the URL, title, back-control flag and optional AppBarConfig into the Intent. onCreate
 * reads the config. initDataSMB passes the title and flag to mWebViewManager and registers a push
 * listener. initViewSMB sets the title bar and loads the URL, and onDestroy removes the listener.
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
import com.galtedex.web.base.BaseWebWithTitleActivity
import org.json.JSONException
import org.json.JSONObject
import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

/**
 * @desc:   只带有 title 的web加载页面
 */
class YLWebWthTitleActivity : BaseWebWithTitleActivity() {
    private var mWebUrl: String = ""
    /**
     * Set in onCreate before super.onCreate. It stays null when the caller passed no config, and
     * getAppBarConfig then builds its white default.
     */
    private var mAppBarConfig : AppBarConfig? = null
    private var mWebView: WebView? = null
    companion object {
        const val YL_WEB_URL_KEY = "YL_WEB_URL_KEY"
        /**
         * The key text differs from the constant's name. Only the text matters for lookup, and
         * every put and get in this class goes through this constant.
         */
        const val YL_WEB_URL_TITLE = "YL_WEB_URL_TITEL"
        const val YL_WEB_URL_BACK_CONTROL = "YL_WEB_URL_BACK_CONTROL"
        const val YL_WEB_APP_BAR_CONFIG = "YL_WEB_APP_BAR_CONFIG"

        /**
         * 主界面跳转WebActivity
         * @param context 上下文
         * @param needControl 是否需要控制返回，true 需要控制
         */
        fun startActivity(
            context: Context,
            webUrl:String,
            title:String = "",
            needControl: Boolean = false,
            appBarConfig:AppBarConfig? = null
        ) {
            val intent = Intent(context, YLWebWthTitleActivity::class.java)
            // Android requires this flag when the context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(YL_WEB_URL_KEY, webUrl)
            intent.putExtra(YL_WEB_URL_TITLE, title)
            intent.putExtra(YL_WEB_URL_BACK_CONTROL, needControl)
            if(appBarConfig != null) {
                intent.putExtra(YL_WEB_APP_BAR_CONFIG, appBarConfig)
            }
            context.startActivity(intent)
        }

        fun startActivityForResult(
            context: Context,
            webUrl: String,
            title: String = "",
            needControl: Boolean = false,
            launcher: ActivityResultLauncher<Intent>,
            appBarConfig: AppBarConfig? = null
        ) {
            val intent = Intent(context, YLWebWthTitleActivity::class.java)
            // No FLAG_ACTIVITY_NEW_TASK: the launcher starts the page from its own activity, and a
            // new task would deliver a cancelled result at once.
            intent.putExtra(YL_WEB_URL_KEY, webUrl)
            intent.putExtra(YL_WEB_URL_TITLE, title)
            intent.putExtra(YL_WEB_URL_BACK_CONTROL, needControl)
            if (appBarConfig != null) {
                intent.putExtra(YL_WEB_APP_BAR_CONFIG, appBarConfig)
            }
            launcher.launch(intent)
        }
    }

    /**
     * 全局的状态栏配置
     */
    override fun getAppBarConfig(): AppBarConfig {
        return mAppBarConfig ?: AppBarConfig(R.color.white, R.color.white, false, true, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so any getAppBarConfig call made inside the base onCreate
        // already sees the caller's config. getParcelableExtra<AppBarConfig> requires AppBarConfig
        // to be Parcelable.
        mAppBarConfig = intent?.getParcelableExtra<AppBarConfig>(YL_WEB_APP_BAR_CONFIG)
        super.onCreate(savedInstanceState)
    }

    override fun initDataSMB() {
        super.initDataSMB()
        // Missing extras fall back to "" and false. An empty URL still reaches loadUrl in
        // initViewSMB.
        mWebUrl = intent?.getStringExtra(YL_WEB_URL_KEY) ?: ""
        val title = intent?.getStringExtra(YL_WEB_URL_TITLE) ?: ""
        val needControl = intent?.getBooleanExtra(YL_WEB_URL_BACK_CONTROL, false) ?: false
        mWebViewManager.title = title
        mWebViewManager.setBackControl(needControl)
        // The listener object is created with the activity, so it exists here. The same object is
        // passed to removeListener in onDestroy.
        PushManager.getInstance().addListener(pushMessageListener)
    }

    override fun initViewSMB() {
        super.initViewSMB()
        actViewBinding.commonTitle.setTitle(mWebViewManager.title)
        mWebView = mWebViewManager.getWebView()
        mWebViewManager.loadUrl(mWebUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        PushManager.getInstance().removeListener(pushMessageListener)
    }

    override fun onBackPressed() {
        // This is null when mWebView was never set, and null takes the same finish branch as
        // false. For example, on the first page loaded canGoBack is false, so the activity closes
        // without calling super.onBackPressed.
        val canGoBack = mWebView?.canGoBack()
        DHTraceLogger.debug("YLWebActivity onBackPressed...canGoBack:$canGoBack")
        if (canGoBack == true) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    private val pushMessageListener = object: IPushMessageListener{
        override fun onPushMessage(pushMessage: PushMessage?) {
            try {
                // A null message or content becomes "", which JSONObject rejects with
                // JSONException. getString also throws when "extras" or "msgType" is absent, so
                // all three cases end in the debug log below.
                val json = JSONObject(pushMessage?.content ?: "")
                json.getString("extras")
                json.getString("msgType")
            } catch (e: JSONException) {
                DHTraceLogger.debug("YLWebWthTitleActivity onPushMessage parse failed:${e.message}")
            }
        }
        override fun onNotificationArrive(map: MutableMap<String, String>?) {
        }
    }
}
