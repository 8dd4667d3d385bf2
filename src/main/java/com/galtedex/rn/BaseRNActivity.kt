package com.galtedex.rn

import android.app.Application
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.ReactRootView

/**
 * Base of the React Native screens. The delegate of each screen creates the root view (kept in
 * mReactRootView) while ReactActivity starts the app; iniRN then shows it.
 */
abstract class BaseRNActivity : ReactActivity() {

    var mReactRootView: ReactRootView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iniRN()
    }

    /**
     * Shows mReactRootView and registers the screen; runs once the root view exists.
     */
    abstract fun iniRN()

    /**
     * The instance manager for this screen's bundle, built from getReactPackages.
     */
    abstract fun createReactInstanceManager(application: Application): ReactInstanceManager

    /**
     * The native packages every React Native screen needs.
     */
    fun getReactPackages(application: Application): List<ReactPackage> {
        return RNModuleManager.getReactPackages(application)
    }
}
