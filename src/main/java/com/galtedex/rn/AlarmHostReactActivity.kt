/*
 * Hosts a React Native screen for one device, run from a packaged JS asset. launch converts a
 * DeviceEntity into a DeviceInfo and stores it in the intent under KEY_DEVICE_INFO. The delegate's
 * getLaunchOptions reads that extra back, and getBundle serializes it to JSON next to the token,
 * salt, host and version strings. createRootView keeps its view in mReactRootView, which iniRN
 * sets as the content view.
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
import com.google.gson.Gson
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.AppUtils
import com.galtedex.protocol.Configs
import com.galtedex.rn.bean.DeviceInfo
import com.galtedex.rn.delegate.AlarmHostReactActivityDelegate
import com.galtedex.rn.utils.ConverUtil

class AlarmHostReactActivity : BaseRNActivity(),
    DefaultHardwareBackBtnHandler {
    override fun iniRN() {
        setContentView(mReactRootView)
        ActivityTaskManager.getInstance().addActivityToTask(this)
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate? {
        return object : AlarmHostReactActivityDelegate(this, mainComponentName) {
            override fun getLaunchOptions(): Bundle? {
                // Reads back the DeviceInfo that launch stored as a Parcelable; a missing extra
                // gives null.
                return  getBundle(intent?.getParcelableExtra(KEY_DEVICE_INFO))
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
            .setBundleAssetName("index_alarm_host.android.bundle")
            .setJSMainModulePath("index_alarm_host")
            .addPackages(getReactPackages(application))
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
            .build()
    }

    fun getBundle(deviceInfo: DeviceInfo?): Bundle {
        val bundle = Bundle()
        val userInfo = SMBProviderManager.userProvider.getRNConfigInfo()
        val ip = userInfo.ip
        val port = userInfo.port
        // Only the bare host:port is passed here; there is no separate https-prefixed ip entry.
        val host = "$ip:$port"
        // Gson turns a null deviceInfo into the string "null", so the JS side receives a string in
        // either case.
        bundle.putString("deviceInfo", Gson().toJson(deviceInfo))
        bundle.putString("token", ApiClient.get().token)
        bundle.putString("salt", ApiClient.get().salt)
        bundle.putString("host", host)
        bundle.putString("softwareVersion", AppUtils.getAppInfo().versionName)
        bundle.putString("version", Configs.version)
        return bundle
    }

    override fun getMainComponentName(): String {
        return MODULE_NAME
    }

    companion object {
        const val MODULE_NAME = "AlarmHostBase"
        const val KEY_DEVICE_INFO = "KEY_DEVICE_INFO"
        @JvmStatic
        fun launch(context: Context?, deviceEntity: DeviceEntity?) {
            val intent = Intent(context, AlarmHostReactActivity::class.java)
            // A null entity is replaced by an empty DeviceInfo, so getLaunchOptions finds the
            // extra whenever the screen is started through launch.
            intent.putExtra(KEY_DEVICE_INFO, if (deviceEntity != null) ConverUtil.convertDeviceInfo(deviceEntity) else DeviceInfo())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }
}
