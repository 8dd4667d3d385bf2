/*
 * Host contract that bridge plugins reach through to get the activity and WebView, run JavaScript
 * with a result callback, and receive messages from page scripts.
 */
package com.landatix;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

/**
 * 引擎接口
 */
public interface DHBridgeEngine {

    FragmentActivity getActivity();

    /**
     * 返回WebView对象
     */
    WebView getWebView();

    /**
     * 获取JS桥接引擎要加载的HTML页面
     *
     * @return 页面路径
     */
    String getIndexHTMLPath();

    void evaluateJavaScript(String jsCode, ValueCallback<String> callback);

    void didReceiveScriptMessage(String data);
}
