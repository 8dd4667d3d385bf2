/*
 * Registers RNRouteModule with React Native. Each call to createNativeModules also replaces
 * RNReactNativeRouterModule.singleton with a new instance built on the same context. The package
 * provides no view managers.
 */
package com.galtedex.rn.module

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.galtedex.player.reactrouter.RNReactNativeRouterModule

import java.util.Arrays

/**
 * RN相关跳转的功能包
 */
class RNRouteReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // The player's screens send their events to this page through RNReactNativeRouterModule.getInstance()
        RNReactNativeRouterModule.singleton = RNReactNativeRouterModule(reactContext)
        // RNRouteModule is the only module this package registers.
        return Arrays.asList<NativeModule>(RNRouteModule(reactContext))
    }

    /**
     * Returns a new empty list, so the package adds no native views.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf<ViewManager<View, ReactShadowNode<*>>>()
    }
}
