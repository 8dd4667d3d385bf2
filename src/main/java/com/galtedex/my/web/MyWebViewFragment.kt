/*
 * Shows a URL in a WebView under a title bar whose text and background come from the fragment
 * arguments. initData fills the fields, and initView reads them, so it needs initData to have run
 * first. initView sets the title, configures the WebView and starts loading. The nested client
 * keeps link navigation in the same view, and for URLs ending in .pdf it hides the loading
 * indicator that initView posted. onDestroyView destroys the WebView before calling super.
 */
package com.galtedex.my.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.galtedex.core.base.BaseFragment
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentWebViewMyBinding

class MyWebViewFragment :
    BaseFragment<FragmentWebViewMyBinding>(FragmentWebViewMyBinding::inflate) {
    private var mTitle: String = ""
    private var mUrl: String = ""
    private var titleViewBg: Int = R.color.neutral_bg_6_normal
    override fun initData() {
        mTitle = arguments?.getString(TITLE).orEmpty()
        mUrl = arguments?.getString(URL).orEmpty()
        // getInt already returns the default when the key is missing; the elvis fallback only
        // covers arguments being null.
        titleViewBg = arguments?.getInt(TITLE_VIEW_BG, R.color.neutral_bg_6_normal) ?: R.color.neutral_bg_6_normal
    }

    override fun initView() {
        fgViewBinding?.title?.setTitle(mTitle)
        fgViewBinding?.title?.setBackgroundColor(ContextCompat.getColor(requireContext(), titleViewBg))
        // The non-null assertion throws if the binding or its WebView is absent, so this must run
        // while the view binding exists.
        val settings = fgViewBinding?.webView?.settings!!
        settings.javaScriptEnabled = true
        // File access is turned on only for file: URLs; for example, a file: URL gives true and an
        // https URL gives false.
        settings.allowFileAccess = URLUtil.isFileUrl(mUrl)
        settings.builtInZoomControls = true
        settings.domStorageEnabled = true
        // PDF pages get extra display settings and a loading indicator until the page finishes
        if (mUrl.endsWith(".pdf")) {
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            settings.userAgentString = settings.userAgentString + " dhb/2.0"
            settings.databaseEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportZoom(true)
            fgViewBinding?.webView?.isHapticFeedbackEnabled = false
            settings.allowContentAccess = true
            settings.defaultTextEncodingName = "UTF-8"
            settings.javaScriptCanOpenWindowsAutomatically = true
            fgViewBinding?.webView?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            fgViewBinding?.webView?.requestFocus()
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Posting defers showLoading to a later main-thread turn instead of calling it inside
            // initView.
            fgViewBinding?.webView?.post {
                showLoading()
            }
        }
        fgViewBinding?.webView?.webViewClient = MyWebViewClient(this)
        // The client is attached before loadUrl, so the first load's onPageFinished reaches it and
        // can hide the indicator.
        fgViewBinding?.webView?.loadUrl(mUrl)
    }

    private class MyWebViewClient(val baseFragment: MyWebViewFragment) : WebViewClient() {
        // Keeps every navigation inside this WebView
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // A null URL is loaded as an empty string. Returning true tells the WebView that the
            // host has already handled this navigation.
            view.loadUrl(url ?: "")
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Mirrors the check in initView on the requested URL, so the loading indicator is
            // hidden even when the finished URL differs.
            if (baseFragment.mUrl.endsWith(".pdf")) {
                baseFragment.hideLoading()
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }
    }

    override fun onDestroyView() {
        // Child views are removed and destroy() frees the WebView's resources, both before
        // super.onDestroyView runs.
        fgViewBinding?.webView?.removeAllViews()
        fgViewBinding?.webView?.destroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * These keys are shared by the activity's intent extras and the fragment's arguments, so
         * both sides must use the same strings.
         */
        var TITLE = "title"

        var URL = "url"

        var TITLE_VIEW_BG = "titleViewBg"
    }
}
