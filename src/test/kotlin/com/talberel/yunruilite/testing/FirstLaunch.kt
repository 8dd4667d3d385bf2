package com.talberel.yunruilite.testing

import android.app.Application
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.core.utils.storage.PreferencesMMKVHelper

/**
 * The test (or each test of the class) starts the app's first launch after install: nothing is stored yet, so the
 * splash asks for consent. A test without it starts a later launch (LaterLaunch).
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class FirstLaunch

/**
 * A later launch of the installed app: the consent given and the guide seen at an earlier launch are in the app's
 * store when YLApplication.onCreate reads them, so it runs initModule. AppTestRunner calls [expect] before the app
 * is created; the values are stored at androidx.test's PRE_ON_CREATE, after the manifest's providers opened the
 * store (CacheInitializer) and before Application.onCreate.
 */
object LaterLaunch {
    @JvmStatic
    fun expect() {
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback { _: Application, stage ->
            if (stage == ApplicationStage.PRE_ON_CREATE) {
                DHCacheHelper.set("is_agree", true)
                PreferencesMMKVHelper.set("SPLASH_GUIDE_KEY", AppUtils.getAppInfo().versionCode)
            }
        }
    }
}
