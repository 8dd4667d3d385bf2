/*
 * Hands React Native its native modules for upgrades: one new UpgradeModule per call and no view
 * managers.
 */
package com.galtedex.rn.upgrade;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.Collections;
import java.util.List;

/**
 * RN 升级: 导出 UpgradeModule
 */
public class UpgradePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList returns a fixed one-item list that cannot be added to.
        return Collections.<NativeModule>singletonList(new UpgradeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
