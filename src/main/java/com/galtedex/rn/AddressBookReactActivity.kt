/*
 * Hosts a React Native screen run from a packaged JS asset. Its launch options come from the
 * bundle getter, which merges the user's RN config, the selected scene of the current space and
 * the ApiClient token and salt into string and int props. The delegate's createRootView stores its
 * view in mReactRootView, the field iniRN sets as the content view. The companion launch method
 * starts the screen in a new task.
 */
package com.galtedex.rn

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melrarix.dhtracelogger.DHTraceLogger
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
import com.galtedex.rn.delegate.AddressBookReactActivityDelegate

class AddressBookReactActivity : BaseRNActivity(),
    DefaultHardwareBackBtnHandler {
    override fun iniRN() {
        setContentView(mReactRootView)
        ActivityTaskManager.getInstance().addActivityToTask(this)
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate? {
        return object : AddressBookReactActivityDelegate(this, mainComponentName) {
            override fun getLaunchOptions(): Bundle? {
                return bundle
            }

            /**
             * Keeps the created view in mReactRootView, the same field iniRN passes to
             * setContentView.
             */
            override fun createRootView(): ReactRootView? {
                mReactRootView = ReactRootView(context)
                return mReactRootView as ReactRootView
            }
        }
    }

    /**
     * Loads index_address_book.android.bundle from assets with developer support off, and the
     * instance starts in BEFORE_CREATE.
     */
    override fun createReactInstanceManager(application: Application): ReactInstanceManager {
        return ReactInstanceManager.builder()
            .setApplication(application)
            .setBundleAssetName("index_address_book.android.bundle")
            .setJSMainModulePath("index_address_book")
            .addPackages(getReactPackages(application))
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
            .build()
    }

    /**
     * Rebuilt on each access, so every call reads the current space, user config and ApiClient
     * values again.
     */
    val bundle: Bundle
        get() {
            val bundle = Bundle()
            val userInfo = SMBProviderManager.userProvider.getRNConfigInfo()
            val space = SMBProviderManager.galteDexSpaceProvider.getCurrentSpaceInfo()
            userInfo.personName
            var companyId = ""
            var companyName = ""
            var accountType = 0
            var orgCode = ""
            var realName = ""
            var personId = ""
            var facePhotoPath = ""
            // The personal scene is used only when it is present and selected; otherwise the
            // fields come from the first selected organization.
            if (space?.toC != null && space.toC.selected) {
                companyId = space.toC.companyId
                companyName = space.toC.companyName
                accountType = space.toC.accountType
                orgCode = space.toC.orgCode
                realName = space.toC.name
                personId = space.toC.id
                facePhotoPath = space.toC.facePhotoPath ?: ""
            } else {
                // firstOrNull yields null when toB is non-null but nothing in it is
                // selected; that, or a null space or toB, yields all defaults.
                val orgBean = space?.toB?.firstOrNull { it.selected }
                companyId = orgBean?.companyId ?: ""
                companyName = orgBean?.companyName ?: ""
                accountType = orgBean?.accountType ?: 0
                // Unlike the other string fields, orgCode falls back to "001" rather than an empty
                // string when no organization is selected.
                orgCode = orgBean?.orgCode ?: "001"
                realName = orgBean?.name ?: ""
                personId = orgBean?.id ?:""
                facePhotoPath = orgBean?.facePhotoPath ?: ""
            }
            val telephone = userInfo.telephone
            val personName = userInfo.personName
            val userId = userInfo.userId
            val ip = "https://" + userInfo.ip
            val port = userInfo.port
            val host = "${userInfo.ip}:$port"
            bundle.putString("telephone", telephone)
            bundle.putString("companyName", companyName)
            bundle.putString("baseOrgCode", orgCode)
            bundle.putString("companyId", companyId)
            bundle.putString("personName", personName)
            bundle.putString("spaceUserName", realName)
            bundle.putInt("accountType", accountType)
            bundle.putString("facePhotoPath", facePhotoPath)
            bundle.putString("userId", userId)
            bundle.putString("personId", personId)
            // Token and salt are copied into the launch options as they stand when the bundle is
            // built.
            bundle.putString("token", ApiClient.get().token)
            bundle.putString("salt", ApiClient.get().salt)
            bundle.putString("host", host)
            bundle.putString("ip", ip)
            bundle.putString("softwareVersion", AppUtils.getAppInfo().versionName)
            bundle.putString("version", Configs.version)
            DHTraceLogger.debug("AddressBookReactActivity ip:$ip,companyId:$companyId,companyName:$companyName")
            return bundle
        }

    override fun getMainComponentName(): String {
        return MODULE_NAME
    }

    companion object {
        const val MODULE_NAME = "AddressBookBase"
        @JvmStatic
        fun launch(context: Context?) {
            val intent = Intent(context, AddressBookReactActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity,
            // such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }
}
