/*
 * Connects named native handlers to the page's JavaScript in both directions. pluginInitialize
 * loads a bundled script asset into the web engine and blocks until the engine reports that it has
 * been evaluated. Native code registers handlers by name, and callHandler decodes a JSON message
 * from script, picks a handler by its "handlerName" and passes "args" as a string. callJsHandler
 * goes the other way: it builds a script call with escaped arguments and evaluates it. Reads and
 * writes of the handler map all synchronize on the plugin instance, because registration, removal,
 * dispatch and destroy can arrive from different threads.
 */
package com.landatix.plugin;

import android.content.Intent;
import android.webkit.ValueCallback;

import com.landatix.DHBridgeHandlerInterface;
import com.landatix.DHBridgePlugin;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DHBPluginMessagehandle extends DHBridgePlugin {



    /**
     * Guarded by synchronized(this) in callHandler, registerHandler, removeHandler and destroy.
     */
    private HashMap<String, DHBridgeHandlerInterface> handlerHashMap = new HashMap<String, DHBridgeHandlerInterface>();

    /**
     * Reads the asset line by line but appends the lines with no separator, so the script must not
     * depend on line breaks. A // comment, for example, would swallow everything after it.
     */
    public void injectJS() throws IOException, InterruptedException {
        InputStream inputStream = engine.getActivity().getAssets().open("dhbpluginMessageHandle.js");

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

        // An AtomicBoolean lets the anonymous callback set a flag that the enclosing method can
        // read from another thread.
        final AtomicBoolean isFinish = new AtomicBoolean(false);
        engine.evaluateJavaScript(sb.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                isFinish.set(true);
            }
        });
        // Polls every 100 ms until the engine's callback sets the flag, so the method returns only
        // after the script has been evaluated.
        while (isFinish.get() == false) {
            Thread.sleep(100);
        }

    }

    /**
     * 初始化方法
     * @param info   初始化参数
     */
    @Override
    public void pluginInitialize(String info){
           // Load and injection failures are printed and not rethrown, so initialization returns
           // normally either way.
           try {
                this.injectJS();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
    }


    /**
     *  结束方法, 清空handler
     */
    @Override
    public void destroy(){
        super.destroy();
        // Clears under the same lock as dispatch, so a concurrent callHandler sees either the old
        // handler or none.
        synchronized (this) {
            if (handlerHashMap != null){
                        handlerHashMap.clear();
            }
        }
    }

    /**
     * Gson decodes into an untyped map, so JSON numbers become doubles. For example,
     * {"handlerName":"save","args":{"id":1}} reaches the "save" handler as {"id":1.0}. String args
     * are passed unchanged, and missing args give null. A missing handlerName, or a name with no
     * registered handler, ends in a NullPointerException that propagates to the caller.
     */
    public Object callHandler(String jsonMessage) throws Exception{
        Gson gson = new Gson();
        HashMap<String,Object> messageMap = gson.fromJson(jsonMessage, HashMap.class);
        String handlerName = messageMap.get("handlerName").toString();
        String message = null;
        if (messageMap.containsKey("args")){

           Object  temp= messageMap.get("args");
            if (temp instanceof String){
                message = temp.toString();
            }else{
                message = gson.toJson(temp);
            }
        }
        // The handler's callback runs while the lock is held, so register and remove calls from
        // other threads wait until it returns.
        synchronized (this){
            DHBridgeHandlerInterface handle = handlerHashMap.get(handlerName);
            return handle.callback(message);
        }

    }

    /**
     * A null or empty name, or a null handler, is ignored silently. Registering an existing name
     * replaces the earlier handler.
     */
    public void registerHandler(String name, DHBridgeHandlerInterface handler) {
        if (name == null || name.isEmpty()){
            return;
        }

        if (handler == null){
            return;
        }

        synchronized (this) {
            handlerHashMap.put(name,handler);
        }
    }

    public void removeHandler(String name) {
        if (name == null || name.isEmpty()){
            return;
        }

        synchronized (this) {
            handlerHashMap.remove(name);
        }
    }

    /**
     * Both arguments are escaped before they go inside single-quoted JS literals. A null params
     * makes String.format print null, so the script receives the text 'null'.
     */
    public void callJsHandler(String handlerName, String params,
                               ValueCallback<String> callback) {

        if (handlerName == null){
            return;
        }

        String js = String.format("var messagehandle = dhb.require('dhb/plugin/messagehandle');" +
                        "messagehandle.callJsHandler('%s','%s');"
                , escapeJsString(handlerName), escapeJsString(params));
        engine.evaluateJavaScript(js,callback);
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again. For example, it's becomes it\'s. U+2028 and U+2029 are escaped
        // because they end a line inside a JS string literal.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
