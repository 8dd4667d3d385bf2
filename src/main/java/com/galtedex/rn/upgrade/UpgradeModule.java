/*
 * Exposes an "upgrade" method to React Native JavaScript that passes a path to
 * UpdateDialog.goToDownload. Static helpers emit download progress and upgrade status events back
 * to JavaScript. They reach the bridge through a static context set by the constructor, so they
 * can be used only after a module instance exists.
 */
package com.galtedex.rn.upgrade;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class UpgradeModule extends ReactContextBaseJavaModule {

    private static final String EVENT_NAME = "LOAD_PROGRESS";
    private static final String EVENT_Upgrade = "LOAD_Upgrade";
    @Override
    public String getName() {
        return "upgrade";
    }
    /**
     * Static so the static senders can emit without an instance; each new module overwrites it
     * with its own context.
     */
    private static ReactApplicationContext context;
    public UpgradeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }
    public static final int Upgrade_start = 0;
    public static final int Upgrade_success = 1;
    public static final int Upgrade_fail = 2;


    @ReactMethod
    public void upgrade(String path) {
        UpdateDialog.goToDownload(context, path);
    }

    public static void sendProgress(int msg) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NAME, msg);
    }

    public static void sendUpgradeStatus(int status) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_Upgrade, status);
    }
}
