/*
 * Opens a React Native screen for electric monitoring that needs no launch data from the caller.
 * The companion's launch starts the activity, and the delegate gets its launch options from
 * getBundle. getBundle picks the company from the current space and adds session tokens, the
 * server host and version values as initial props. The React instance loads its JS from a bundled
 * asset with developer support off.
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
import com.galtedex.rn.delegate.ElectricMonitorReactActivityDelegate

class ElectricMonitorReactActivity : BaseRNActivity(), DefaultHardwareBackBtnHandler {

    companion object {
        /**
         * Returned by getMainComponentName, so it must equal the component name the JS bundle
         * registers.
         */
        const val MODULE_NAME = "ElectricMonitorBase"
        @JvmStatic
        fun launch(context: Context?) {
            var intent = Intent(context, ElectricMonitorReactActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // When context is null, no activity is started.
            context?.startActivity(intent)
        }
    }

    override fun iniRN() {
        setContentView(mReactRootView)
        ActivityTaskManager.getInstance().addActivityToTask(this)
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return object : ElectricMonitorReactActivityDelegate(this, mainComponentName) {

            override fun getLaunchOptions(): Bundle? {
                return getBundle()
            }

            override fun createRootView(): ReactRootView? {
                // Stores the view for iniRN, which sets mReactRootView as the content view.
                mReactRootView = ReactRootView(context)
                return mReactRootView as ReactRootView
            }
        }
    }

    override fun createReactInstanceManager(application: Application): ReactInstanceManager {
        return ReactInstanceManager.builder()
                .setApplication(application)
                .setBundleAssetName("index_electric_monitor.android.bundle")
                .setJSMainModulePath("index_electric_monitor")
                .addPackages(getReactPackages(application))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                .build()
    }

    override fun getMainComponentName(): String {
        return MODULE_NAME
    }

    fun getBundle(): Bundle {
        val initialProps = Bundle()
        val rnConfigInfo = SMBProviderManager.userProvider.getRNConfigInfo()
        // space may be null. Both paths below handle that and give empty company fields.
        val space = SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()
        val cPersonalBean = space?.toC
        val companyName: String
        val companyId: String
        // The personal entry wins only if it exists and is selected. Otherwise the first selected
        // org entry is used. For example, toC unselected and toB = [A unselected, B selected]
        // gives B's id and name.
        if (cPersonalBean != null && cPersonalBean.selected) {
            companyId = cPersonalBean.companyId
            companyName = cPersonalBean.companyName
        } else {
            // firstOrNull gives null when toB has no selected entry. When space or toB is null, the result
            // is null and both fields fall back to empty strings.
            val orgBean = space?.toB?.firstOrNull { it.selected }
            companyName = orgBean?.companyName ?: ""
            companyId = orgBean?.companyId ?: ""
        }
        initialProps.putString("companyId", companyId)
        initialProps.putString("companyName", companyName)
        initialProps.putString("token", ApiClient.get().token)
        initialProps.putString("salt", ApiClient.get().salt)
        initialProps.putString("host", rnConfigInfo.ip + ":" + rnConfigInfo.port)
        initialProps.putString("softwareVersion", AppUtils.getAppInfo().versionName)
        initialProps.putString("version", Configs.version)
        return initialProps
    }

}
