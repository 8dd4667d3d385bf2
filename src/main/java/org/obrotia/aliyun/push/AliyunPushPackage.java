/*
 * Registers with React Native as a package that adds nothing: both factory methods return empty
 * immutable lists, so including it exports no native modules and no view managers.
 */
package org.obrotia.aliyun.push;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.Collections;
import java.util.List;

/**
 * RN 推送包: 本包没有导出给 RN 的模块 (推送消息经 PushManager 分发给原生监听者)
 */
public class AliyunPushPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
