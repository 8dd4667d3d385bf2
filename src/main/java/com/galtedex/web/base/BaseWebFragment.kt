/*
 * Fragment form of the titled web screen, using the same layout binding as the activity. initData
 * binds the WebViewManager to the inflated WebView and registers this fragment as its WebViewState
 * listener, so the page callbacks below toggle loading, title and the WebView/empty layout.
 * Lifecycle events and activity results are forwarded to the manager. No back-press callback is
 * registered here, so title tag 0 is the only route to goBack.
 */
package com.galtedex.web.base

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.galtedex.core.base.BaseFragment2
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.web.R
import com.galtedex.web.databinding.ActivityGaltedexWebBinding
import com.galtedex.web.utils.AndroidBug5497Workaround

open class BaseWebFragment: BaseFragment2<ActivityGaltedexWebBinding>(),
    WebViewState {
    val mTAG = "BaseWebFragment"

    protected val mWebViewManager = WebViewManager()

    override fun initData() {
        // Init runs only when the binding and its WebView exist, and the manager gets the host
        // activity as its context, not the fragment.
        fgViewBinding?.webView?.let {
            mWebViewManager.init(requireActivity(), it, this)
        }
    }

    override fun initView() {
        AndroidBug5497Workaround.assistActivity(requireActivity())
        fgViewBinding?.commonTitle?.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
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
        fgViewBinding?.tvTip?.clickWithTrigger {
            view!!.findViewById<WebView>(R.id.webView).reload()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityGaltedexWebBinding {
        // The container is ignored, so the root is inflated with no parent to supply its layout
        // params.
        return ActivityGaltedexWebBinding.inflate(inflater)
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

    override fun onPageError(title:String) {
        DHTraceLogger.debug(mTAG,"onPageError")
        hideLoading()
        fgViewBinding?.commonTitle?.setTitle(title)
        refresh(false)
    }

    /**
     * Gives the WebView and the empty layout opposite visibility; both views are read through the
     * nullable binding, so showByFlag is called on nullable receivers.
     */
    fun refresh(show: Boolean) {
        (fgViewBinding?.webView).showByFlag(show)
        (fgViewBinding?.llWebEmpty).showByFlag(!show)
    }

}
