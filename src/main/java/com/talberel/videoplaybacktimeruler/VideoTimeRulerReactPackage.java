/*
 * Registers the video time-ruler view with React Native. It contributes no native modules and
 * exactly one view manager, and a new VideoTimeRulerViewManager is made on each call.
 */
package com.talberel.videoplaybacktimeruler;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.Collections;
import java.util.List;

/**
 * RN 录像时间轴: 导出 VideoTimeRulerViewManager
 */
public class VideoTimeRulerReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new VideoTimeRulerViewManager());
    }
}
