/*
 * Connects named native handlers with JavaScript in the web view so that either side can call the
 * other asynchronously. pluginInitialize evaluates the JavaScript half from an asset and waits
 * until it has run. Native code registers handlers by name, and callHandler and callPromiseHandler
 * parse a JSON request with handlerName and optional args, look up the handler, and deliver its
 * later result either through messagehandle.notify in the page or by settling a DHBPromise.
 * callJsHandler goes the other way and invokes a named JavaScript handler. Every access to the
 * handler map holds the instance lock, and destroy empties the map.
 */
package com.landatix.plugin;

import android.content.Intent;
import android.webkit.ValueCallback;

import com.landatix.DHBPromise;
import com.landatix.DHBUtil;
import com.landatix.DHBridgeAsyncHandlerInterface;
import com.landatix.DHBridgeHandlerResponse;
import com.landatix.DHBridgePlugin;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DHBPluginAsyncmessagehandle extends DHBridgePlugin {
    /**
     * Keyed by handler name; registering again under the same name replaces the earlier handler.
     */
    private HashMap<String,DHBridgeAsyncHandlerInterface> handlerHashMap;

    public DHBPluginAsyncmessagehandle() {
        super();
        handlerHashMap = new HashMap<>();
    }


    /**
     * The asset's lines are joined without their line endings before evaluation.
     */
    public void injectJS() throws IOException, InterruptedException {
        InputStream is = engine.getActivity().getAssets().open("dhbpluginAsyncMessageHandle.js");
        BufferedReader bf = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder content = new StringBuilder();

        do {
            line = bf.readLine();
            if (line != null) {
                content.append(line);
            }
        } while (line != null);
        bf.close();
        is.close();

        // An atomic flag lets the callback, which runs later, set a flag that this method can
        // read.
        final AtomicBoolean isFinish = new AtomicBoolean(false);
        // Concatenating with an empty string turns the builder into the script text.
        engine.evaluateJavaScript("" + content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                isFinish.set(true);
            }
        });

        // Blocks the calling thread, checking every 100 ms, until the evaluation callback has
        // fired, so the method returns only after the script has run.
        while (!isFinish.get()){
            Thread.sleep(100);
        }

    }




    @Override
    public void pluginInitialize(String options) {
        try {
            injectJS();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void destroy() {
        super.destroy();
        if (handlerHashMap != null) {
            handlerHashMap.clear();
        }
    }

    public void callHandler(String options) throws Exception {
        Gson gson=new Gson();

        final HashMap<String,Object> option = gson.fromJson(options,HashMap.class);
        // handlerName is required; if it is missing, toString throws a NullPointerException that
        // reaches the caller through throws Exception.
        final String handlerName = option.get("handlerName").toString();
        String args = null;
        if(option.containsKey("args")){
            Object value = option.get("args");
            // A string argument passes as it is, while anything else is serialized again; for
            // example {"a":1} becomes {"a":1.0}, because Gson read the number as a Double.
            if(value instanceof String){
                args = value.toString();
            }else{
                args = gson.toJson(value);
            }
        }



        // The lock is held while the handler's callback method is called, so register and remove
        // wait until that call returns; the response itself may arrive later, outside the lock.
        synchronized (this){
            DHBridgeAsyncHandlerInterface handler = handlerHashMap.get(handlerName);
            if(handler != null){
                handler.callback(args, new DHBridgeHandlerResponse() {
                    @Override
                    public void callBack(Object result, Exception error) {
                        try {
                            if(error != null){
                                // When both an error and a result are given, the error wins.
                                notifyfail(handlerName,error);
                            }else{
                                notifySuccess(handlerName,result);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                // An unknown name is reported back to the page as a failure under that same name.
                notifyfail(handlerName,new Exception("can not find method"));
            }
        }
    }

    public void callPromiseHandler(String options, final DHBPromise promise){
        Gson gson=new Gson();

        HashMap<String,Object> option = gson.fromJson(options,HashMap.class);
        final String handlerName = option.get("handlerName").toString();
        String args = null;
        if(option.containsKey("args")){
            Object value = option.get("args");
            if(value instanceof String){
                args = value.toString();
            }else{
                args = gson.toJson(value);
            }
        }



        synchronized (this){
            // Same lookup as in callHandler, but here the outcome settles the promise instead of
            // notifying the page.
            DHBridgeAsyncHandlerInterface handler = handlerHashMap.get(handlerName);
            if(handler != null){
                handler.callback(args, new DHBridgeHandlerResponse() {
                    @Override
                    public void callBack(Object result, Exception e) {
                        if(e != null){
                            promise.reject(e);
                        }else{
                            promise.resolve(result);
                        }
                    }
                });
            }else{
                // An unknown name rejects the promise, so the waiting caller is always settled.
                promise.reject(new Exception("can not find method"));
            }
        }
    }

    public void registerHandler(String handlerName,DHBridgeAsyncHandlerInterface handler){
        // A null or empty name and a null handler are ignored without any signal.
        if(handlerName == null || handlerName.isEmpty()){
            return;
        }

        if(handler == null){
            return;
        }

        synchronized (this){
            handlerHashMap.put(handlerName,handler);
        }

    }

    public void removeHandler(String handlerName){
        if(handlerName == null || handlerName.isEmpty()){
            return;
        }

        synchronized (this){
            handlerHashMap.remove(handlerName);
        }
    }

    public void callJsHandler(String handlerName,String data,ValueCallback<String> callback){
        if(handlerName == null){
            return;
        }

        // Both values are embedded as quoted JavaScript string literals, and null data arrives in
        // the page as the string "null".
        String js = String.format("var messagehandle = dhb.require('dhb/plugin/asyncmessagehandle');"+
                "messagehandle.callJsHandler(%s,%s);",jsString(handlerName),jsString(data));

        // The callback receives the JavaScript call's result as JSON text.
        engine.evaluateJavaScript(js,callback);
    }

    private void notifySuccess(String handlerName,Object data) throws UnsupportedEncodingException {
        if(handlerName == null){
            return;
        }

        HashMap<String,Object> result = new HashMap<>();
        // The payload is wrapped as {"result": data}, so data "ok" becomes {"result":"ok"} before
        // it is encoded and placed inside single quotes.
        result.put("result",data);

        String json = new Gson().toJson(result);
        String args = DHBUtil.jsURLEncoder(json);

        String js = String.format("var messagehandle = dhb.require('dhb/plugin/asyncmessagehandle');"+
                "messagehandle.notify(%s,'%s');",jsString(handlerName),args);

        engine.evaluateJavaScript(js,null);
    }

    private void notifyfail(String handlerName,Exception error) throws UnsupportedEncodingException {
        if(handlerName == null){
            return;
        }

        HashMap<String,Object> errorresult = new HashMap<>();

        // Only the exception's toString is sent, for example "java.lang.Exception: can not find
        // method".
        errorresult.put("error",error.toString());

        String errorjson = new Gson().toJson(errorresult);

        String error_args = DHBUtil.jsURLEncoder(errorjson);

        String js = String.format("var messagehandle = dhb.require('dhb/plugin/asyncmessagehandle');"+
                "messagehandle.notify(%s,'%s');",jsString(handlerName),error_args);


        engine.evaluateJavaScript(js,null);
    }

    private static String jsString(String value) {
        // String.valueOf turns null into "null", and Gson quotes and escapes the result, so this
        // always yields a JavaScript string literal.
        return new Gson().toJson(String.valueOf(value));
    }


}
