/*
 * Opens a React Native screen for device or channel settings and gives it its starting data. The
 * two launch overloads turn either a device and channel entity pair or a playback bean into
 * parcelable DeviceInfo and ChannelInfo objects. They put these into the intent with the type and
 * initial route name, then start the activity. When the React delegate asks for launch options, it
 * reads those extras back, and getBundle turns them into the component's initial props, along with
 * session, user and server values.
 */
package com.galtedex.rn

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.talberel.retrofitlib.api.ApiClient
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.google.gson.Gson
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.AppUtils
import com.galtedex.protocol.Configs
import com.galtedex.rn.bean.ChannelInfo
import com.galtedex.rn.bean.DeviceInfo
import com.galtedex.rn.delegate.DeviceSettingReactActivityDelegate
import com.galtedex.rn.utils.ConverUtil

class DeviceSettingReactActivity:BaseRNActivity(),DefaultHardwareBackBtnHandler {

    companion object {

        /**
         * Must equal the component name the JS bundle registers, because getMainComponentName
         * returns it and the delegate mounts that component.
         */
        const val MODULE_NAME = "DeviceSettingBase"

        /**
         * Extra keys that both launch overloads write and getLaunchOptions reads back.
         * INTIALROUTERRAME is also used as the props key in getBundle.
         */
        const val KEY_DEVICE_INFO = "KEY_DEVICE_INFO"
        const val KEY_CHANNEL_INFO = "KEY_CHANNEL_INFO"
        const val KEY_TYPE = "KEY_TYPE"
        const val INTIALROUTERRAME = "initialRouteName"

        /**
         * Values for the type extra. Only CHANNEL is compared in the code below, to decide whether
         * the playback overload adds channel info.
         */
        const val DEVICE = "device"
        const val CHANNEL = "channel"


        /**
         * 启动设置
         */
        @JvmStatic
        fun launch(context: Context, type: String?, deviceEntity: DeviceEntity?, channelEntity: ChannelEntity?, initialRouteName: String?) {
            // FLAG_ACTIVITY_NEW_TASK is added below so the start also works from a context that is
            // not an Activity.
            val intent = Intent(context, DeviceSettingReactActivity::class.java)
            // Starts as an empty DeviceInfo, so the device extra is written even when deviceEntity
            // is null.
            var deviceInfo: DeviceInfo = DeviceInfo()
            deviceEntity?.let {
                deviceInfo = ConverUtil.convertDeviceInfo(it)

            }
            channelEntity?.let {
                // The channel extra is written only when channelEntity is non-null. deviceEntity
                // is passed as is and may be null. The Parcelable cast selects the putExtra
                // overload that takes a Parcelable.
                intent.putExtra(KEY_CHANNEL_INFO, ConverUtil.convertChannelInfo(it, deviceEntity) as Parcelable)
            }
            intent.putExtra(KEY_DEVICE_INFO, deviceInfo as Parcelable)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(INTIALROUTERRAME, initialRouteName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * @param playInfoBean 播放bean
         */
        @JvmStatic
        fun launch(context: Context, type: String?, playInfoBean: PlayInfoBean?, initialRouteName: String?) {
            val intent = Intent(context, DeviceSettingReactActivity::class.java)
            var deviceInfo = DeviceInfo()
            playInfoBean?.let {
                deviceInfo = ConverUtil.convertPlayBeanToDeviceInfo(it)
                // Channel info is added only for a non-null bean when type equals "channel". For
                // example, type "device" sends device info only, so getLaunchOptions reads null
                // for the channel.
                if (type == CHANNEL) {
                    intent.putExtra(KEY_CHANNEL_INFO, (ConverUtil.convertPlayBeanToChannelInfo(it) as Parcelable))
                }
            }
            intent.putExtra(KEY_DEVICE_INFO, deviceInfo as Parcelable)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(INTIALROUTERRAME, initialRouteName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun iniRN() {
        // Shows whatever mReactRootView holds. In this class, only createRootView assigns it.
        setContentView(mReactRootView)
        ActivityTaskManager.getInstance().addActivityToTask(this)
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return object : DeviceSettingReactActivityDelegate(this, mainComponentName) {

            override fun getLaunchOptions(): Bundle? {
                // A missing extra reads as null. getBundle then writes a null string, or the text
                // "null" for deviceInfo.
                val type = intent?.getStringExtra(KEY_TYPE)
                val deviceInfo = intent?.getParcelableExtra<DeviceInfo>(KEY_DEVICE_INFO)
                val channelInfo = intent?.getParcelableExtra<ChannelInfo>(KEY_CHANNEL_INFO)
                val initialRouteName = intent?.getStringExtra(INTIALROUTERRAME)
                // In both branches the channel reaches getBundle as given. getBundle adds the
                // channelInfo prop only when it is non-null.
                return if (channelInfo != null) {
                    getBundle(deviceInfo, channelInfo, type, initialRouteName)
                } else {
                    getBundle(deviceInfo, null, type, initialRouteName)
                }
            }

            override fun createRootView(): ReactRootView? {
                // Keeps the created view in mReactRootView so that iniRN can set the same instance
                // as the content view.
                mReactRootView = ReactRootView(context)
                return mReactRootView as ReactRootView
            }
        }
    }

    override fun createReactInstanceManager(application: Application): ReactInstanceManager {
        // Developer support is off, so the JS comes from the named asset bundle and not from a dev
        // server. The instance starts in BEFORE_CREATE and uses the package list from
        // getReactPackages.
        return  ReactInstanceManager.builder()
                .setApplication(application)
                .setBundleAssetName("index_device_setting.android.bundle")
                .setJSMainModulePath("index_device_setting")
                .addPackages(getReactPackages(application))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                .build()
    }

    override fun getMainComponentName(): String {
        return MODULE_NAME
    }


    fun getBundle(deviceInfo: DeviceInfo?, channelInfo: ChannelInfo?, type: String?, initialRouteName: String?): Bundle {
        val InitialProps = Bundle()

        // Supplies userName and the host and port used below.
        val configInfo = SMBProviderManager.userProvider.getRNConfigInfo()

        // Gson turns the object into a JSON string. A null deviceInfo becomes the text "null", and
        // userToken below becomes null.
        InitialProps.putString("deviceInfo", Gson().toJson(deviceInfo))
        channelInfo?.let {
            InitialProps.putString("channelInfo", Gson().toJson(it))
        }
        InitialProps.putString("type", type)
        InitialProps.putString("token", ApiClient.get().token)
        InitialProps.putString("userName", configInfo.userName)
        InitialProps.putString("userToken", deviceInfo?.userToken)
        InitialProps.putString("salt", ApiClient.get().salt)
        InitialProps.putString("host", configInfo.ip + ":" + configInfo.port)
        InitialProps.putString("softwareVersion", AppUtils.getAppInfo().versionName)
        InitialProps.putString("version", Configs.version)
        InitialProps.putString(INTIALROUTERRAME, initialRouteName)
        return InitialProps
    }

}
