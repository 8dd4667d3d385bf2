// Stand-in for RNReactNativeMccsPackage (com.talberel.rnmccs), a React Native library of the app whose sources are not in the tree and that no
// registry serves. RNModuleManager lists it among the packages of every React screen; its modules and
// views serve the JS bundle only, which does not run here, so it adds none.
package com.talberel.rnmccs;

import android.app.Application;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.Collections;
import java.util.List;

/**
 * The rnmccs package of the React screens (adds no modules here); takes the application.
 */
public class RNReactNativeMccsPackage implements ReactPackage {
    private final Application application;

    public RNReactNativeMccsPackage(Application application) {
        this.application = application;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
