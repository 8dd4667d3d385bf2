/*
 * Injects an analytics script into every page the bridge's web view starts loading, configured
 * from the options given when the plugin is set up. pluginInitialize parses the options JSON, and
 * register stores the key, the optional fingerprint, server URL and auto-trace settings, plus the
 * app's version name. On each page start, injectJS asks the page whether the script's global
 * already exists. Only when the answer is false does it evaluate a bootstrap that inserts a script
 * element carrying the settings as attributes, followed by mccs-analytic.js read from the assets.
 * Nothing is injected until register has stored a key.
 */
package com.landatix.plugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.landatix.DHBridgePlugin;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class DHBPluginAnalytics extends DHBridgePlugin {


    /**
     * Stays null until the options contain "key", and while it is null injectJS does nothing.
     */
    private String key;
    private String fingerprint;
    private String serveUrl;
    private String appVersion;
    private Map<String, Object> autoTraceConfig;


    @Override
    public void pluginInitialize(String options) {
        Gson gson = new Gson();
        // With the raw HashMap class, Gson turns JSON numbers into Double and nested objects into
        // maps, while strings stay String.
        HashMap<String, Object> params = gson.fromJson(options,HashMap.class);
        register(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void register(HashMap<String, Object> params) {

        // Gson returns null for null or empty input, which leaves every field as it was.
        if(params == null)
            return;
        // Without a key nothing is stored, so an earlier configuration, if any, remains in effect.
        if(!params.containsKey("key"))
            return;

        key = (String) params.get("key");
        if(params.containsKey("fingerprint"))
            fingerprint = (String) params.get("fingerprint");

        if(params.containsKey("serveUrl"))
            serveUrl = (String) params.get("serveUrl");

        if(params.containsKey("autotraceConfig")){
            // Gson reads a nested JSON object into a Map of its own type, so it is kept as a Map.
            autoTraceConfig = (Map<String, Object>) params.get("autotraceConfig");

        }
        try {
            // Version name of this app's own package; if the lookup fails it stays null and is
            // left out of the data string.
            appVersion = engine.getActivity().getApplicationContext().getPackageManager().getPackageInfo(engine.getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("",e.getMessage());
        }
    }

    private void injectJS() {
        if(key == null)
            return;
        // The callback receives the expression's result as JSON text, so a boolean arrives as the
        // string "true" or "false".
        engine.evaluateJavaScript("window['mccs-analytic-js'] !== undefined", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d("tag",value);
                // An empty answer leaves the page untouched.
                if (value.isEmpty()) {
                    return;
                }
                // Only an explicit "false" injects, so a page that already defines the global is
                // skipped.
                if (value.equals("false")) {
                    try {
                        InputStream is = engine.getActivity().getAssets().open("mccs-analytic.js");
                        BufferedReader bf = new BufferedReader(new InputStreamReader(is));
                        String line;
                        StringBuilder content = new StringBuilder();

                        // readLine strips line endings and the loop appends without adding any, so
                        // the asset's lines are joined end to end.
                        do {
                            line = bf.readLine();
                            if (line != null) {
                                content.append(line);
                            }
                        } while (line != null);
                        bf.close();
                        is.close();

                        String jsEval = "" + content;

                        // Example: key k1, fingerprint f, no serveUrl and version 1.2 give
                        // "appKey=k1;fingerprint=f;appVersion=1.2;".
                        String datajs = "appKey=" + key + ";";
                        if (fingerprint != null) {
                            datajs += "fingerprint=" + fingerprint + ";";
                        }
                        if (serveUrl != null) {
                            datajs += "serveUrl=" + serveUrl + ";";
                        }
                        if (appVersion != null) {
                            datajs += "appVersion=" + appVersion + ";";
                        }

                        String autotraceConfigjs = "";
                        if (autoTraceConfig != null) {
                            if (autoTraceConfig.containsKey("autotrace")) {
                                // Values are appended through their string form, so a Gson boolean
                                // true becomes "autotrace=true;".
                                autotraceConfigjs += "autotrace=" + autoTraceConfig.get("autotrace") + ";";
                            }
                            if (autoTraceConfig.containsKey("ignoreLocationhref")) {
                                autotraceConfigjs += "ignoreLocationhref=" + autoTraceConfig.get("ignoreLocationhref") + ";";
                            }
                        }

                        // Becomes the inserted element's text, so that element carries only
                        // attributes; the SDK code itself comes from the asset appended
                        // afterwards.
                        String sdk_url = "";

                        // The placeholders are filled in order with the element id, the data
                        // string, the auto-trace string and sdk_url.
                        String initjs = String.format("(function (para) {"+
                                "var p = para.sdk_url,"+
                                "w = window,"+
                                "d = document,"+
                                "s = 'script',"+
                                "x = null,"+
                                "y = null;"+
                                "x = d.createElement(s), "+
                                "y = d.getElementsByTagName(s)[0];"+
                                "x.setAttribute('id', '%s');"+
                                "x.type = 'text/javascript';"+
                                "x.text = p;"+
                                "x.setAttribute('charset', 'UTF-8');"+
                                "x.setAttribute('data', '%s');"+
                                "x.setAttribute('autotraceConfig', '%s');"+
                                "  y.parentNode.insertBefore(x,y);"+
                        "})({sdk_url: '%s'});",
                                "mccs-analytic-autotrack-id",datajs,autotraceConfigjs,sdk_url);

                        // The bootstrap comes first, so the attribute-carrying element exists by
                        // the time the SDK code runs in the same evaluation.
                        initjs = initjs + jsEval;
                        engine.evaluateJavaScript(initjs,null);

                    } catch (Exception e) {
                        Log.e("tag", "mccs-analytic.js injection failed", e);
                    }
                }
            }
        });
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Runs on every page start; the existence check inside injectJS decides whether the page
        // needs the script.
        injectJS();
    }
}
