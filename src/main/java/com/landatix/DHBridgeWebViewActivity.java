/*
 * Shows a layout whose WebView is wrapped in a DHBridgeWebView created in onCreate. It forwards
 * its own destruction and activity results to that bridge, so plugins can release resources and
 * receive results.
 */
package com.landatix;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.talberel.dhbridge.R;

public class DHBridgeWebViewActivity extends AppCompatActivity {
    protected DHBridgeWebView dhBridgeWebView;
    protected WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhbridge_web_view);
        webview = (WebView)findViewById(R.id.webview);
        dhBridgeWebView = new DHBridgeWebView(webview, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bridge is created in onCreate, so it exists here whenever onCreate completed.
        dhBridgeWebView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The superclass runs first, then the bridge passes the result on to its plugins.
        dhBridgeWebView.onActivityResult(requestCode, resultCode, intent);
    }

}
