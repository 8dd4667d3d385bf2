/*
 * Activity variant on the WithTitle layout that drives a WebViewManager the same way. initDataSMB
 * binds the manager to the WebView with this activity as the WebViewState listener, and the page
 * callbacks switch the loading indicator and the WebView/empty layout. Back navigation, from title
 * tag 0 or the system back button, goes through the manager. Lifecycle events and activity results
 * are forwarded to it.
 */
package com.galtedex.web.base

import android.content.Intent
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.web.R
import com.galtedex.web.databinding.ActivityGaltedexWebWithTitleBinding
import com.galtedex.web.utils.AndroidBug5497Workaround

open class BaseWebWithTitleActivity: BaseActivity<ActivityGaltedexWebWithTitleBinding>(ActivityGaltedexWebWithTitleBinding::inflate),
    WebViewState {
    val mTAG = "BaseWebActivity"

    protected val mWebViewManager = WebViewManager()

    override fun initDataSMB() {
        mWebViewManager.init(this, actViewBinding.webView, this)
    }

    override fun initViewSMB() {
        AndroidBug5497Workaround.assistActivity(this)
        actViewBinding.commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(tag: Int) {
                when (tag) {
                    0 -> {
                        //向左点击
                        mWebViewManager.goBack()
                    }
                    1 -> {}
                    else -> {}
                }
            }
        })
        actViewBinding.tvTip.clickWithTrigger {
            findViewById<WebView>(R.id.webView).reload()
        }

        // Always enabled, so the system back press never reaches the default handler and is routed
        // to the manager's goBack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mWebViewManager.goBack()
            }
        })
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
        DHTraceLogger.debug(mTAG,"onPageStart")
        showLoading()
        refresh(true)
    }

    override fun onPageFinish() {
        DHTraceLogger.debug(mTAG,"onPageFinish")
        hideLoading()
    }

    /**
     * An error leaves the title text untouched here and only swaps to the empty layout.
     */
    override fun onPageError(title:String) {
        DHTraceLogger.debug(mTAG,"onPageError")
        hideLoading()
        refresh(false)
    }

    /**
     * Opposite flags for the WebView and the empty layout, so exactly one of them is requested
     * visible.
     */
    fun refresh(show: Boolean) {
        actViewBinding.webView.showByFlag(show)
        actViewBinding.llWebEmpty.showByFlag(!show)
    }
}
