/*
 * Title-less fragment variant built on the Style1 layout. The WebViewManager is bound in initData
 * with this fragment as its WebViewState listener, and the page callbacks toggle the loading
 * indicator and swap the WebView with the empty layout. Lifecycle events and activity results are
 * forwarded to the manager.
 */
package com.galtedex.web.base

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.web.R
import com.galtedex.web.databinding.ActivityGaltedexWebStyle1Binding
import com.galtedex.web.utils.AndroidBug5497Workaround

open class BaseWebFragmentNoTitleBar: BaseFragment2<ActivityGaltedexWebStyle1Binding>(),
    WebViewState {
    val mTAG = "BaseWebFragment"

    protected val mWebViewManager = WebViewManager()

    override fun initData() {
        fgViewBinding?.webView?.let {
            mWebViewManager.init(requireActivity(), it, this)
        }
    }

    override fun initView() {
        AndroidBug5497Workaround.assistActivity(requireActivity())

        // Reloads the current page; once the manager reports the new start, onPageStart's
        // refresh(true) puts the WebView back in place of the empty layout.
        fgViewBinding?.tvRefresh?.clickWithTrigger {
            view!!.findViewById<WebView>(R.id.webView).reload()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityGaltedexWebStyle1Binding {
        return ActivityGaltedexWebStyle1Binding.inflate(inflater)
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
     * The title argument is unused because this layout has no title view; only the loading
     * indicator and visibility change.
     */
    override fun onPageError(title:String) {
        DHTraceLogger.debug(mTAG,"onPageError")
        hideLoading()
        refresh(false)
    }

    /**
     * Requests the WebView and the empty layout with opposite flags, so this call never asks for
     * both to be visible.
     */
    fun refresh(show: Boolean) {
        (fgViewBinding?.webView).showByFlag(show)
        (fgViewBinding?.llWebEmpty).showByFlag(!show)
    }

}
