/*
 * Sends device-configuration events from native code to React Native JavaScript through the device
 * event emitter, under the module name ReactDeviceConfig. The constructor stores the React context
 * in a static field, and getInstance reuses or lazily builds one shared module from it. A module
 * must therefore be constructed before getInstance is called, or the shared instance is built with
 * a null context.
 */
package com.galtedex.device.reactRouter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galtedex.device.bean.DeviceInfo;

public class RNReactDeviceConfigModule extends ReactContextBaseJavaModule {

    public static RNReactDeviceConfigModule singleton = null;

    /**
     * Static, so each constructor call replaces it for all instances; jumpRN emits through this
     * field, not through the instance's own context.
     */
    private static ReactApplicationContext reactContext;

    /**
     * The constructor never sets singleton, so the first call here creates a separate instance
     * from whatever context was stored last.
     */
    public static RNReactDeviceConfigModule getInstance(){
        if (singleton == null)
            singleton = new RNReactDeviceConfigModule(reactContext);
        return singleton;
    }
    public RNReactDeviceConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }


    @Override
    public String getName() {
        return "ReactDeviceConfig";
    }

    //back_react
    public void backReact(DeviceInfo deviceInfo,String deviceName){

        // The device fields go into a nested map under the "data" key. identifyingCode comes from
        // the origin code and password from the current code.
        WritableMap params = Arguments.createMap();
        WritableMap map = Arguments.createMap();
        map.putBoolean("isOnline", deviceInfo.isOnline());
        map.putBoolean("hasInited", deviceInfo.getHasInited());
        map.putString("identifyingCode", deviceInfo.getOriginScCode());
        map.putString("password", deviceInfo.getScCode());
        map.putString("deviceName", deviceName);
        map.putString("deviceType", deviceInfo.getDeviceType());
        map.putString("sn", deviceInfo.getSn());
        map.putInt("addType", deviceInfo.getAddType());
        params.putMap("data",map);
        sendEvent(getReactApplicationContext(), "back_react", params);
    }


    //change_space
    public void changeSpace(String companyId){
        WritableMap params = Arguments.createMap();
        params.putString("companyId", companyId);
        sendEvent(getReactApplicationContext(), "change_space", params);
    }


    public void jumpRN(WritableMap params){
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("JUMP_RN", params);
    }


    public void goBackRN(){
        WritableMap params = Arguments.createMap();
        sendEvent(getReactApplicationContext(), "GOBACK_RN", params);
    }

    public void navigation(WritableMap params){
        // Emits under the same event name as goBackRN, but sends the caller's params instead of an
        // empty map.
        sendEvent(getReactApplicationContext(), "GOBACK_RN", params);
    }


    /**
     * RN设备回传
     */
    public void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        // Uses the context passed in, so callers choose which React context receives the event.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }



}
