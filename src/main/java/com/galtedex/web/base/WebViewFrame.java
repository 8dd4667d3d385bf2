/*
 * Extends WebView so a host screen can load pages through a DHBridgeWebView wrapper built around
 * this view. initWebViewFrame must run first, because it creates the wrapper and installs a
 * WebViewClient on it, and most other methods use the wrapper without a null check. The client
 * reports page start and finish to the optional WebViewState and calls injectJS after every
 * finished page. It also hands mail, map, phone and SMS links to other apps. The register methods
 * add script-side handlers and a JavascriptInterface, and destroyView detaches the view and tears
 * it down.
 */
package com.galtedex.web.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.landatix.DHBridgeWebView;

public class WebViewFrame extends WebView {
    /**
     * Kept for starting activities from links and for the bridge constructor.
     */
    private FragmentActivity activity;
    public DHBridgeWebView dhBridgeWebView;
    /**
     * May be null; the page callbacks check it on each call, so setWebViewState can swap it at any
     * point.
     */
    private WebViewState webViewState;

    public WebViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 初始化webview
     *
     * @param activity
     * @param webViewState
     */
    public void initWebViewFrame(FragmentActivity activity, WebViewState webViewState) {
        this.activity = activity;
        this.webViewState = webViewState;
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = getSettings();
        // Lets HTTPS pages load some plain HTTP subresources, as the platform's compatibility mode
        // decides.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The bridge is built before the client is set, because setCustomWebViewClient installs
        // the client through it.
        dhBridgeWebView = new DHBridgeWebView(this, this.activity);
        setCustomWebViewClient();
    }

    /**
     * 设置页面状态回调
     *
     * @param webViewState
     */
    public void setWebViewState(WebViewState webViewState) {
        this.webViewState = webViewState;
    }

    /**
     * 执行Javascript语句
     *
     * @param javascriptString
     */
    public void excu(final String javascriptString) {
        // The script's result is only logged; callers get nothing back.
        dhBridgeWebView.evaluateJavaScript(javascriptString, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                DHTraceLogger.INSTANCE.debug("leer", "onReceiveValue:" + s);
            }
        });
    }

    public interface WebViewState {

        void pageStart();

        void pageFinish();
    }

    /**
     * 自定义的WebViewClient的实现
     */
    private void setCustomWebViewClient() {
        dhBridgeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (webViewState != null) {
                    webViewState.pageStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // injectJS is called on every finished page, before the listener's pageFinish.
                dhBridgeWebView.injectJS();
                if (webViewState != null) {
                    webViewState.pageFinish();
                }

            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                // Declines every client-certificate request, so no certificate is sent to servers
                // that ask for one.
                request.ignore();
            }

            /**
             * 邮件、地图、电话、短信链接交给系统处理
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only these four prefixes match, case-sensitively; for example "tel:123" goes out
                // as an ACTION_VIEW intent, while "TEL:123" falls through to the WebView.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("smsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        DHTraceLogger.INSTANCE.debug("leer", "no activity for:" + url);
                    }
                    // Returns true even when no app took the link, so the WebView never tries to
                    // load these schemes itself.
                    return true;
                }
                // false lets the WebView load every other URL normally.
                return false;
            }
        });
    }

    /**
     * Js 调用 逻辑
     *
     * @param loadJs
     */
    public void registerLocalStorageHandler(final String loadJs) {
        // When page script calls "loadLocalstorage", the stored loadJs script is run; the
        // handler's own reply is always "success", and completion is signalled separately by
        // writeLocalStorage.
        dhBridgeWebView.registerHandler("loadLocalstorage", data -> {
            writeLocalStorage(loadJs);
            return "success";
        });
    }

    /**
     * Js 调用  finish让页面关闭
     *
     * @param activity
     */
    public void registerFinish(final Activity activity) {
        // The passed activity, not the field, is finished; the handler replies null.
        dhBridgeWebView.registerHandler("finish", data -> {
            activity.finish();
            return null;
        });
    }

    /**
     * Js 调用  返回逻辑
     */
    public static class JsInterface {

        /**
         * Null is allowed; both methods then reply "success".
         */
        CallBackInterface callBackInterface;

        JsInterface(CallBackInterface callBackInterface) {
            this.callBackInterface = callBackInterface;
        }

        /**
         * Callable from page script as android.back(i) once registerBackInterface has added this
         * object.
         */
        @JavascriptInterface
        public String back(int i) {
            return callBackInterface != null ? callBackInterface.back(i) : "success";
        }

        @JavascriptInterface
        public String customPara(String s) {
            return callBackInterface != null ? callBackInterface.customPara(s) : "success";
        }
    }

    public interface CallBackInterface {
        String back(int i);

        String customPara(String s);
    }

    public void registerBackInterface(CallBackInterface callBackInterface) {
        // Exposes the object to script under the global name "android"; a later call with the same
        // name replaces the earlier object.
        this.addJavascriptInterface(new JsInterface(callBackInterface), "android");
    }

    /**
     * local存储逻辑
     */
    private void writeLocalStorage(String json) {
        try {
            // After the script is evaluated, the page's "loadLocalstorageFinish" handler is called
            // with empty data; any exception thrown here is printed and swallowed.
            dhBridgeWebView.evaluateJavaScript(json, value -> dhBridgeWebView.callJsHandler("loadLocalstorageFinish", "", null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyView() {
        ViewParent parent = getParent();
        // Detaches from the layout first; the parent is cast to ViewGroup.
        if (null != parent) {
            ((ViewGroup) parent).removeView(WebViewFrame.this);
        }
        WebViewFrame.this.removeAllViews();
        // The null check lets destroyView run even if initWebViewFrame never did.
        if (dhBridgeWebView != null) {
            dhBridgeWebView.destroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its results here for the bridge to see them; calling this
        // before initWebViewFrame throws, since the bridge is still null.
        dhBridgeWebView.onActivityResult(requestCode, resultCode, data);
    }
}
