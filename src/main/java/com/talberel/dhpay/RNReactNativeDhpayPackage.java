/*
 * React Native package that registers a single native module, built on the given context, and no
 * view managers.
 */
package com.talberel.dhpay;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.Collections;
import java.util.List;

/**
 * RN 支付: 导出 RNReactNativeDhpayModule
 */
public class RNReactNativeDhpayPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new module is created on each call, bound to the context passed in.
        return Collections.<NativeModule>singletonList(new RNReactNativeDhpayModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Immutable empty list, since the package exposes only a module.
        return Collections.emptyList();
    }
}
