/*
 * Gives page scripts access to Android's debug log. pluginInitialize injects the dhbsystemlog.js
 * asset and blocks until the engine confirms evaluation, and debug writes each message under the
 * tag DHBPluginSystemlog.
 */
package com.landatix.plugin;

import android.content.Intent;
import android.util.Log;
import android.webkit.ValueCallback;

import com.landatix.DHBridgePlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicBoolean;

public class DHBPluginSystemlog extends DHBridgePlugin {

    /**
     * Lines are joined with no separator, and the method polls every 100 ms until the engine's
     * callback fires.
     */
    public void injectJS() throws IOException, InterruptedException {
        InputStream inputStream = engine.getActivity().getAssets().open("dhbsystemlog.js");

        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder sb = new StringBuilder();

        String line = null;
        do {
            line = br.readLine();
            if(line != null){
                sb.append(line);
            }

        }while (line != null);

        br.close();
        inputStream.close();

        final AtomicBoolean isFinish = new AtomicBoolean(false);
        engine.evaluateJavaScript(sb.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                isFinish.set(true);
            }
        });
        while (isFinish.get() == false) {
            Thread.sleep(100);
        }
    }

    /**
     * 初始化方法
     *
     * @param info 初始化参数
     */
    @Override
    public void pluginInitialize(String info) {
        Log.d("TAG", "TAG");
        try {
            // Injection errors are printed and not rethrown.
            this.injectJS();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the text at debug level and returns nothing to script.
     */
    public void debug(String info){
        Log.d("DHBPluginSystemlog",info);

        return;
    }

    /**
     * Nothing is launched for a result, so there is nothing to handle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
