/*
 * Injects the map script into the page and sends geolocation results back to it. Each result is
 * delivered by calling onGetGeolocation on the page's dhb/plugin/map module with two string
 * arguments: an encoded JSON result and an encoded JSON error. Whichever slot is unused holds the
 * literal {}.
 */
package com.landatix.plugin;

import android.content.Intent;
import android.util.Log;
import android.webkit.ValueCallback;

import com.landatix.DHBUtil;
import com.landatix.DHBridgePlugin;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class  DHBPluginMap extends DHBridgePlugin {

    /**
     * Loads the asset as the other plugins do: its lines are joined without separators, and the
     * calling thread then sleeps in 100 ms steps until the engine reports that the script has run.
     */
    public void injectJS()throws IOException, InterruptedException{
        InputStream inputStream = engine.getActivity().getAssets().open("dhbpluginMap.js");
        BufferedReader ymlReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder jsBuilder = new StringBuilder();
        String line;
        do{
            line = ymlReader.readLine();
            if(line != null){
                jsBuilder.append(line);
            }
        }while(line!=null);

        ymlReader.close();
        inputStream.close();
        AtomicBoolean isFinish = new AtomicBoolean(false);
        engine.evaluateJavaScript(jsBuilder.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                isFinish.set(true);
            }
        });

        while (!isFinish.get()){
            Thread.sleep(100);
        }
    }

    @Override
    public void pluginInitialize(String params) {
        Log.d("TAG","TAG");
        try {
            // An IO or interrupt failure is only printed, so the page may lack the map module.
            injectJS();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }


    public void getGeolocation(String arg){
    }

    /**
     * Stores the three values as strings under longitude, latitude and address. For example
     * ("120.1", "30.2", "X") gives a JSON object with those three keys, which goes through
     * DHBUtil.jsURLEncoder into the first argument.
     */
    public void onCompletion(String addrLng, String addrLat, String addrStr){

        Log.e("Upload","onCompletion");
        try{
            Gson gson = new Gson();
            Map responseResult = new HashMap();
            responseResult.put("longitude", addrLng);
            responseResult.put("latitude", addrLat);
            responseResult.put("address", addrStr);
            String process_template = String.format("var handle = dhb.require('dhb/plugin/map'); handle.onGetGeolocation('%s','%s');", DHBUtil.jsURLEncoder(gson.toJson(responseResult)), "{}");
            engine.evaluateJavaScript(process_template,null);
        }catch (Exception e){
            // Any failure while building or running the call is passed to onError, so the page
            // receives an error object instead.
            onError(e.getMessage());
            e.printStackTrace();
        }
    }

    public void onError(String err){

        Log.e("Upload","onCompletion");
        try{
            Gson gson = new Gson();
            Map responseResult = new HashMap();
            // The error code is fixed at -1; the encoded object fills the second argument, while
            // the first stays {}.
            responseResult.put("code", -1);
            responseResult.put("message", err);
            String process_template = String.format("var handle = dhb.require('dhb/plugin/map'); handle.onGetGeolocation('%s','%s');", "{}", DHBUtil.jsURLEncoder(gson.toJson(responseResult)));
            engine.evaluateJavaScript(process_template,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }
}
