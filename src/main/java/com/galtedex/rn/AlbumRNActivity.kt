/*
 * Opens the album React Native screen and hands it its start data. launch stores the media type in
 * the intent; the delegate reads it back in getLaunchOptions, and getBundle adds it to the token,
 * salt, server host and version strings that become the screen's initial props. The delegate also
 * builds the root view into mReactRootView, which iniRN then shows and registers with
 * ActivityTaskManager. The instance manager loads index_album from the app's assets with developer
 * support off.
 */
package com.galtedex.rn

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talberel.retrofitlib.api.ApiClient
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.AppUtils
import com.galtedex.protocol.Configs
import com.galtedex.rn.delegate.AlumbReactActivityDelegate

/**
 * Hosts the album React Native screen (index_album); the media type to show comes from the launch
 * intent.
 */
class AlbumRNActivity : BaseRNActivity(), DefaultHardwareBackBtnHandler {

    companion object {
        /**
         * getMainComponentName returns this, so it must equal the component name the index_album
         * bundle registers.
         */
        const val MODULE_NAME = "AlbumBase"
        const val KEY_MEDIA_TYPE = "mediaType"

        @JvmStatic
        fun launch(context: Context?, mediaType: String) {
            val intent = Intent(context, AlbumRNActivity::class.java)
            intent.putExtra(KEY_MEDIA_TYPE, mediaType)
            // Needed when context is not an Activity, such as the application context; a null
            // context starts nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }

    override fun iniRN() {
        setContentView(mReactRootView)
        ActivityTaskManager.getInstance().addActivityToTask(this)
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return object : AlumbReactActivityDelegate(this, mainComponentName) {

            override fun getLaunchOptions(): Bundle? {
                // Read on the delegate's side, so a missing extra gives a null mediaType prop.
                return getBundle(intent?.getStringExtra(KEY_MEDIA_TYPE))
            }

            override fun createRootView(): ReactRootView? {
                mReactRootView = ReactRootView(context)
                return mReactRootView as ReactRootView
            }
        }
    }

    override fun createReactInstanceManager(application: Application): ReactInstanceManager {
        return ReactInstanceManager.builder()
                .setApplication(application)
                .setBundleAssetName("index_album.android.bundle")
                .setJSMainModulePath("index_album")
                .addPackages(getReactPackages(application))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                .build()
    }

    override fun getMainComponentName(): String {
        return MODULE_NAME
    }

    fun getBundle(mediaType: String?): Bundle {
        val initialProps = Bundle()
        val rnConfigInfo = SMBProviderManager.userProvider.getRNConfigInfo()
        initialProps.putString(KEY_MEDIA_TYPE, mediaType)
        initialProps.putString("token", ApiClient.get().token)
        initialProps.putString("salt", ApiClient.get().salt)
        initialProps.putString("host", rnConfigInfo.ip + ":" + rnConfigInfo.port)
        initialProps.putString("softwareVersion", AppUtils.getAppInfo().versionName)
        initialProps.putString("version", Configs.version)
        return initialProps
    }
}
