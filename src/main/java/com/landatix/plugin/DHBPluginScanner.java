/*
 * Lets the page open a QR scan screen and receive its result. scan launches DHBScanActivity for a
 * result under a fixed request code. onActivityResult matches that code: RESULT_OK passes the
 * "data" extra to onCompletion, and RESULT_CANCELED calls onError("cancel"). Both paths call the
 * scanner module's notify(result, error). Success sends the escaped text with "{}". Failure sends
 * an empty text with an encoded JSON object holding code -1 and a message.
 */
package com.landatix.plugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.ValueCallback;

import com.landatix.DHBUtil;
import com.landatix.DHBridgePlugin;
import com.landatix.media.scanner.DHBScanActivity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DHBPluginScanner extends DHBridgePlugin {

    /**
     * 666 in decimal; onActivityResult ignores results carrying any other request code.
     */
    static public final int QRSCAN_REQEST_CODE = 0x29a;

    /**
     * Joins the asset's lines with no separator and polls every 100 ms until the engine confirms
     * evaluation.
     */
    public void injectJS() throws IOException, InterruptedException {
        InputStream inputStream = engine.getActivity().getAssets().open("dhbpluginScanner.js");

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
            this.injectJS();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * params is not read. The result arrives later through onActivityResult, not from this call.
     */
    public void scan(String params) {
        Intent intent = new Intent();
        intent.setClass(engine.getActivity(), DHBScanActivity.class);
        engine.getActivity().startActivityForResult(intent, QRSCAN_REQEST_CODE);

        return;
    }

    /**
     * Always reports permission as available.
     */
    public boolean checkPermission(){
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (QRSCAN_REQEST_CODE == requestCode){
            if (resultCode == Activity.RESULT_OK){
                // Result codes other than OK and CANCELED are ignored, so script is not notified
                // in that case.
                onCompletion(data.getStringExtra("data"));
            }else if (resultCode == Activity.RESULT_CANCELED){
                onError("cancel");
            }
        }

    }

    public void onCompletion(String data){

        Log.e("Upload","onCompletion");
        try {
            // escape the scanned text so it stays inside the JS string literal
            String safeData = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")
                    .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
            // A null scan result becomes the text 'null' through String.format. An exception here
            // is routed to onError, so script still gets a notify call.
            String js = String.format("var handle = dhb.require('dhb/plugin/scanner'); handle.notify('%s','%s');"
                    , safeData,"{}");
            engine.evaluateJavaScript(js,null);
        } catch (Exception e){
            onError(e.getMessage());
            e.printStackTrace();
        }

    }



    public void onError(String info){
        Log.e("Upload","onCompletion");
        try {

            Gson gson = new Gson();
            Map<String,Object> errMap = new HashMap<>();
            errMap.put("code",-1);
            errMap.put("message",info);
            // The error JSON is encoded with DHBUtil.jsURLEncoder. Exceptions here are only
            // printed, so onError never calls itself.
            String js = String.format("var handle = dhb.require('dhb/plugin/scanner'); handle.notify('%s','%s');"
                    ,"", DHBUtil.jsURLEncoder(gson.toJson(errMap)));
            engine.evaluateJavaScript(js,null);
        } catch (Exception e){
            e.printStackTrace();
        }

    }


}
