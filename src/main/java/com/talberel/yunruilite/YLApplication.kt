/*
 * Sets up the app process: loads native libraries when the class loads, then on each start
 * registers an activity listener and runs the module initializers only when a cached agreement
 * flag is true. initModule sits in the companion so it can be called with any Context, not only
 * from onCreate. The class also acts as host for five React Native screens. Each getter builds a
 * new ReactNativeHost that uses the shared package list from RNModuleManager and its own bundle
 * asset and JS module name.
 */
package com.talberel.yunruilite

import android.app.Application
import android.content.Context

import androidx.startup.AppInitializer

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.yunruilite.initializers.HostInitializer
import com.talberel.yunruilite.initializers.MccsInitializer
import com.talberel.yunruilite.initializers.NativeInitializer
import com.talberel.yunruilite.initializers.NotificationInitializer
import com.talberel.yunruilite.initializers.PushInitializer
import com.talberel.yunruilite.initializers.PushRegisterInitializer
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.rn.RNModuleManager
import com.galtedex.rn.app.IAddressBookBase
import com.galtedex.rn.app.IAlarmHostBase
import com.galtedex.rn.app.IAlbumBase
import com.galtedex.rn.app.IDeviceSettingBase
import com.galtedex.rn.app.IElectricMonitorBase
import com.galtedex.web.base.WebViewCacheHolder

import unnamed.NetSdkInitializer

class YLApplication : Application(), IAddressBookBase, IAlbumBase, IElectricMonitorBase,
    IDeviceSettingBase, IAlarmHostBase {
    override fun onCreate() {
        super.onCreate()
        // Runs before the agreement check, so the activity listener is registered on every start,
        // whether or not the modules are initialized.
        ActivityTaskManager.getInstance().getActivityListener(this)
        DHTraceLogger.debug("YLApplication onCreate... ")
        // The default is false, so on a first run with nothing stored, initModule is skipped.
        // Startup then only reaches the listener registration and the log line.
        val isAgreement = DHCacheHelper.get("is_agree", false)
        if (isAgreement) {
            initModule(this)
        }
    }

    companion object {
        /**
         * Kotlin compiles a companion init block into the static initializer of YLApplication.
         * These libraries are therefore loaded when the class is first loaded, before onCreate. If
         * any library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and class
         * initialization fails.
         */
        init {
            System.loadLibrary("HlsStream")
            System.loadLibrary("LCBusiness")
            System.loadLibrary("LoginComponent")
            System.loadLibrary("RtspStream")
            System.loadLibrary("CommonSDK")
            System.loadLibrary("RtspStream")
            System.loadLibrary("gnustl_shared")
            System.loadLibrary("DHHTTPStream")
            System.loadLibrary("LCOpenApiClient")
            System.loadLibrary("SchedulerComponent")
            System.loadLibrary("capture")
            System.loadLibrary("hwdec")
        }

        /**
         * Each initializeComponent call runs one androidx.startup Initializer, with its declared
         * dependencies first. AppInitializer caches components it has already initialized, so
         * calling initModule a second time does not run them again.
         */
        fun initModule(context: Context) {
            DHTraceLogger.debug("YLApplication initModule start ")
            // The WebView cache is initialized with Utils.getApp() rather than the passed context,
            // and before any startup component runs.
            WebViewCacheHolder.init(Utils.getApp())
            //推送相关
            AppInitializer.getInstance(context).initializeComponent(PushInitializer::class.java)
            // The calls run one after another. For example, PushInitializer and
            // NotificationInitializer finish before PushRegisterInitializer starts, unless the
            // initializers' own dependency lists pull a component in earlier.
            AppInitializer.getInstance(context).initializeComponent(HostInitializer::class.java)
            AppInitializer.getInstance(context)
                .initializeComponent(NetSdkInitializer::class.java)
            AppInitializer.getInstance(context)
                .initializeComponent(NotificationInitializer::class.java)
            //推送适配器
            AppInitializer.getInstance(context)
                .initializeComponent(PushRegisterInitializer::class.java)
            AppInitializer.getInstance(context).initializeComponent(MccsInitializer::class.java)
            AppInitializer.getInstance(context).initializeComponent(NativeInitializer::class.java)
        }
    }

    /**
     * Every call creates a new host, and nothing is cached here, so each caller gets its own
     * instance and its own React instance manager.
     */
    override fun getReactNativeAddressBookHost(): ReactNativeHost {
        DHTraceLogger.debug("YLApplication getReactNativeAddressBookHost ")
        return object : ReactNativeHost(this) {
            override fun getPackages(): MutableList<ReactPackage> {
                // application is the Application passed to the ReactNativeHost constructor, which
                // is this YLApplication.
                return RNModuleManager.getReactPackages(application)
            }

            override fun getBundleAssetName(): String {
                // The asset name and getJSMainModuleName share the index_address_book stem; the
                // other four hosts follow the same pairing with their own stems.
                return "index_address_book.android.bundle"
            }

            override fun getJSMainModuleName(): String {
                return "index_address_book"
            }

            override fun getUseDeveloperSupport(): Boolean {
                // Returns true unconditionally, for every build, in this host and the four below.
                return true
            }
        }
    }

    override fun getReactNativeAlbumHost(): ReactNativeHost {
        DHTraceLogger.debug("YLApplication getReactNativeAlbumHost ")
        return object : ReactNativeHost(this) {
            override fun getPackages(): MutableList<ReactPackage> {
                return RNModuleManager.getReactPackages(application)
            }

            override fun getBundleAssetName(): String {
                return "index_album.android.bundle"
            }

            override fun getJSMainModuleName(): String {
                return "index_album"
            }

            override fun getUseDeveloperSupport(): Boolean {
                return true
            }
        }
    }

    override fun getReactNativeElectricMonitorHost(): ReactNativeHost {
        DHTraceLogger.debug("YLApplication getReactNativeElectricMonitorHost ")
        return object : ReactNativeHost(this) {
            override fun getPackages(): MutableList<ReactPackage> {
                return RNModuleManager.getReactPackages(application)
            }

            override fun getBundleAssetName(): String {
                return "index_electric_monitor.android.bundle"
            }

            override fun getJSMainModuleName(): String {
                return "index_electric_monitor"
            }

            override fun getUseDeveloperSupport(): Boolean {
                return true
            }
        }
    }

    override fun getReactNativeDeviceSetting(): ReactNativeHost {
        DHTraceLogger.debug("YLApplication getReactNativeDeviceSetting ")
        return object : ReactNativeHost(this) {
            override fun getPackages(): MutableList<ReactPackage> {
                return RNModuleManager.getReactPackages(application)
            }

            override fun getBundleAssetName(): String {
                return "index_device_setting.android.bundle"
            }

            override fun getJSMainModuleName(): String {
                return "index_device_setting"
            }

            override fun getUseDeveloperSupport(): Boolean {
                return true
            }
        }
    }

    /**
     * Unlike the other four hosts, this one is implemented as a property getter, but it follows
     * the same rule: each read builds and returns a new host.
     */
    override val reactNativeAlarmHost: ReactNativeHost get() {
        DHTraceLogger.debug("YLApplication getReactNativeAlarmHost ")
        return object : ReactNativeHost(this) {
            override fun getPackages(): MutableList<ReactPackage> {
                return RNModuleManager.getReactPackages(application)
            }

            override fun getBundleAssetName(): String {
                return "index_alarm_host.android.bundle"
            }

            override fun getJSMainModuleName(): String {
                return "index_alarm_host"
            }

            override fun getUseDeveloperSupport(): Boolean {
                return true
            }
        }
    }
}
