/*
 * Looks up the project config and app bridge providers through ARouter by route path, and exposes
 * them as top-level functions and properties.
 */
package com.fendarel.api

import com.alibaba.android.arouter.launcher.ARouter

fun getProjectConfig(): IProjectConfig {
    return ARouter.getInstance()
        .build("/project/config")
        .navigation() as IProjectConfig
}


fun getAppBridge(): IAPPBridge {
    return ARouter.getInstance()
        .build("/app_bridge/module/provider")
        .navigation() as IAPPBridge
}

// Kotlin callers read these as properties too (import com.fendarel.api.projectConfig)
val projectConfig: IProjectConfig @JvmName("projectConfig") get() = getProjectConfig()
val appBridge: IAPPBridge @JvmName("appBridge") get() = getAppBridge()
