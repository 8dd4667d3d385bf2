/*
 * Shows a centered popup whose body is a WebView loading the given URL, with buttons that depend
 * on the notice type. Either visible button dismisses it. onDismiss then runs the callback that
 * NoticeController passes in, so the caller learns the popup has closed however it was dismissed.
 */
package com.ralrevel.home.notice

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrevel.home.R

class NoticePopupView(
    context: Context,
    private val url: String,
    private val contentType: String,
    private val dialogHide: () -> Unit
) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_user_notice
    }

    override fun onCreate() {
        super.onCreate()
        val webView: WebView = findViewById(R.id.webView)
        val btn_cancel: View = findViewById(R.id.btn_cancel)
        val btn_know: View = findViewById(R.id.btn_know)
        val line: View = findViewById(R.id.line)
        btn_cancel.setOnClickListener { dismiss() }
        btn_know.setOnClickListener { dismiss() }
        // Type "0" shows the know button with its divider line. Any other value shows only the
        // cancel button.
        if (contentType == "0") {
            line.visibility = View.VISIBLE
            btn_know.visibility = View.VISIBLE
            btn_cancel.visibility = View.GONE
        } else {
            line.visibility = View.GONE
            btn_know.visibility = View.GONE
            btn_cancel.visibility = View.VISIBLE
        }
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webView.loadUrl(url)
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs on every dismissal path, not only on button taps, so dialogHide fires whenever
        // the popup closes.
        dialogHide.invoke()
    }
}
