/*
 * Shows a web page in a WebView that WebViewManager drives. The URL, title and back-control flag
 * arrive as intent extras written by startActivity. initDataSMB sets up the manager and reads the
 * extras. initViewSMB wires the title, retry and back handling, then loads mWebUrl, so initDataSMB
 * must have run first. WebViewState callbacks show or hide the loading state and swap between the
 * web view and an empty layout, while lifecycle methods forward to the manager.
 */
package com.talberel.yunruilite.wxapi

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.activity.OnBackPressedCallback
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.yunruilite.databinding.ActivityWeixinGuideBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.web.base.WebViewManager
import com.galtedex.web.base.WebViewState

/**
 * 通用的内嵌网页 加载视图
 *
 */
class WXGuideWebActivity :
    BaseActivity<ActivityWeixinGuideBinding>({ ActivityWeixinGuideBinding.inflate(it) }),
    WebViewState {
    val mTAG = "WXGuideWebActivity"
    protected val mWebViewManager = WebViewManager()
    var mWebUrl: String = ""
    override fun initDataSMB() {
        mWebViewManager.init(this, actViewBinding.webView, this)
        // A missing extra or a null intent yields an empty URL rather than null.
        val url = intent?.getStringExtra(YL_WEB_URL_KEY) ?: ""
        mWebUrl = url
        val title = intent?.getStringExtra(YL_WEB_URL_TITLE) ?: ""
        // Back control defaults to false when the extra is absent.
        val backControl = intent?.getBooleanExtra(YL_WEB_URL_BACK_CONTROL, false) ?: false
        mWebViewManager.title = title
        mWebViewManager.setBackControl(backControl)
    }

    override fun initViewSMB() {
        actViewBinding.commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                when (id) {
                    // A title click with id 0 navigates back through the manager, and other ids
                    // are ignored.
                    0 -> mWebViewManager.goBack()
                    else -> {}
                }
            }
        })
        // Tapping the tip reloads the page, which retries after refresh(false) has shown the empty
        // layout.
        actViewBinding.tvTip.setOnClickListener {
            actViewBinding.webView.reload()
        }

        // statusBarColor exists only from API 21, so the check guards older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.WHITE
        }
        // Back presses go to mWebViewManager.goBack instead of the default finish. The callback is
        // tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mWebViewManager.goBack()
                }
            }
        )
        mWebViewManager.loadUrl(mWebUrl)
        // The next button closes the activity whatever state the page is in.
        actViewBinding.btnNext.setOnClickListener {
            this.finish()
        }
    }


    override fun onResume() {
        super.onResume()
        mWebViewManager.active()
    }

    override fun onPause() {
        super.onPause()
        mWebViewManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebViewManager.destroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mWebViewManager.onActivityResult(requestCode, resultCode, data)
    }


    override fun onPageStart() {
        DHTraceLogger.debug(mTAG, "onPageStart")
        showLoading()
        // Each page start shows the web view again, which clears an empty layout left by an
        // earlier error.
        refresh(true)
    }


    override fun onPageFinish() {
        DHTraceLogger.debug(mTAG, "onPageFinish")
        hideLoading()
    }


    override fun onPageError(title: String) {
        DHTraceLogger.debug(mTAG, "onPageError")
        hideLoading()
        // The error title replaces the text in the title bar.
        actViewBinding.commonTitle.setTitle(title)
        refresh(false)
    }

    // Passes opposite flags to the web view and the empty layout, so the two are toggled
    // inversely.
    fun refresh(loadOk: Boolean) {
        actViewBinding.webView.showByFlag(loadOk)
        actViewBinding.llWebEmpty.showByFlag(loadOk.not())
    }

    companion object {
        const val YL_WEB_URL_BACK_CONTROL = "YL_WEB_URL_BACK_CONTROL"
        const val YL_WEB_URL_KEY = "YL_WEB_URL_KEY"
        const val YL_WEB_URL_TITLE = "YL_WEB_URL_TITEL"
        /**
         * The title and needControl defaults match the defaults the activity uses when reading the
         * extras.
         */
        fun startActivity(context: Context, webUrl: String, title: String = "", needControl: Boolean = false) {
            context.startActivity(Intent(context, WXGuideWebActivity::class.java).apply {
                putExtra(YL_WEB_URL_KEY,webUrl)
                putExtra(YL_WEB_URL_TITLE,title)
                putExtra(YL_WEB_URL_BACK_CONTROL,needControl)
            })
        }
    }
}
