/*
 * The page's postMessage string reaches the engine unchanged. As a @JavascriptInterface method it
 * is called on the WebView's bridge thread, not the main thread.
 */
package com.landatix;

import android.webkit.JavascriptInterface;

/**
 * 注入页面的 JS 对象（dh_android_Bridge）：页面发来的消息交给引擎处理
 */
public class DHBWebAppInterface {
    private DHBridgeEngine engine;

    public DHBWebAppInterface(DHBridgeEngine engine) {
        this.engine = engine;
    }

    @JavascriptInterface
    public void postMessage(String data) {
        engine.didReceiveScriptMessage(data);
    }
}
