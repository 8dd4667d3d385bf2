/*
 * Hosts a titled WebView screen by tying a WebViewManager to the activity lifecycle and reacting
 * to its page callbacks. initDataSMB hands the manager this activity, its WebView and itself as
 * the WebViewState listener. onPageStart, onPageFinish and onPageError then switch between the
 * loading indicator, the WebView and the empty layout. Title tag 0 and the system back press both
 * go to the manager's goBack, while the tip view reloads the WebView directly.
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
import com.galtedex.web.databinding.ActivityGaltedexWebBinding
import com.galtedex.web.utils.AndroidBug5497Workaround

open class BaseWebActivity: BaseActivity<ActivityGaltedexWebBinding>(ActivityGaltedexWebBinding::inflate),
    WebViewState {
    val mTAG = "BaseWebActivity"

    /**
     * Created with the activity, but bound to a WebView only in initDataSMB; every lifecycle
     * forward below relies on that binding.
     */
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
        // Enabled from the start, so every back press goes to the manager's goBack and never to
        // the default handler.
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

    /**
     * Passes every result on to the manager, whatever its requestCode or resultCode.
     */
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

    override fun onPageError(title:String) {
        DHTraceLogger.debug(mTAG,"onPageError")
        hideLoading()
        actViewBinding.commonTitle.setTitle(title)
        refresh(false)
    }

    /**
     * Gives the WebView and the empty layout opposite visibility: true on page start brings the
     * WebView back after an error, false on error shows the empty layout.
     */
    fun refresh(show: Boolean) {
        actViewBinding.webView.showByFlag(show)
        actViewBinding.llWebEmpty.showByFlag(!show)
    }
}
