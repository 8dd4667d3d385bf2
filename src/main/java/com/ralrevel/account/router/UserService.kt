/*
 * Implements the login provider behind the "/user/service" route, so other modules reach account
 * screens and session state through one object. Login state and the user profile come from the
 * "user" JSON string in DHCacheHelper, and getUserInfo re-reads and re-parses that cache on every
 * call. Several navigation methods read the phone number through getUserInfo, so they inherit its
 * side effect of resetting the activity stack when no user is cached. Logout paths
 * (startLoginActivity, kickOut) notify every callback registered through UserProvider.
 */
package com.ralrevel.account.router

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbaccountandroid.bean.TokenBean
import com.google.gson.Gson
import com.fendarel.SMBProviderManager
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.login.LoginStore
import com.ralrevel.account.login.ValidType
import com.ralrevel.common.UserProvider
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.login.RNConfigInfo
import com.galtedex.protocol.router.login.UserInfo
import com.galtedex.protocol.router.login.updateNetInfo
import com.galtedex.protocol.router.login.updateTokenInfo
import com.galtedex.protocol.router.login.updateUserInfo
import com.galtedex.protocol.user.IUserProviderCallback

/**
 * 用户相关服务 (User中调其他)
 */
@Route(path = "/user/service")
class UserService : IDHLoginProvider {

    override fun navigationResetPwd(context: Context) {
        // A null telephone is passed on as an empty string, so the verify screen still opens.
        val telephone: String? = getUserInfo().telephone
        JumpUserUtils.inputVerifyForResetPwdActivity(context, telephone ?: "")
    }

    override fun navigationRemoveSE(context: Context) {
        val telephone: String? = getUserInfo().telephone
        JumpUserUtils.inputVerifyActivity(
            context,
            ValidType.removeAccount,
            telephone ?: ""
        )
    }

    /**
     * 跳转门禁开户验证验证码页面
     */
    override fun navigationOpenTerminal(context: Context) {
        val telephone: String? = getUserInfo().telephone
        JumpUserUtils.inputVerifyActivity(
            context,
            ValidType.terminalOpen,
            telephone ?: ""
        )
    }

    override fun bindWeixin(context: Context) {
        SMBProviderManager.getAPPBridgeProvider().bindWeiXin()
    }

    override fun unbindWeixin(callback: (Boolean) -> Unit) {
        // The lambda given to LoginStore reports false, and the unbind callback reports true, so
        // the caller gets a single boolean result.
        LoginStore {
            callback(false)
        }.weixinUnbindByCoroutineScope(callback = {
            callback(true)
        })
    }

    override fun updateTelephone(context: Context, phone: String) {
        JumpUserUtils.inputVerifyActivity(context, ValidType.updateTel, phone)
    }

    override fun init(context: Context?) {
    }

    override fun startLoginActivity(context: Context) {
        // The HTTP client is cleared and listeners hear onUserLogout before the login screen
        // opens.
        LoginStore {}.clearHttpClient()
        UserProvider.getUserProviderCallback().forEach {
            it.onUserLogout()
        }
        JumpUserUtils.navigationLoginHome(context)

    }

    override fun addUserCallback(listener: IUserProviderCallback) {
        UserProvider.addUserCallback(listener)
    }

    override fun removeFrameCallback(listener: IUserProviderCallback) {
        UserProvider.removeFrameCallback(listener)
    }

    override fun removeAllFrameCallback() {
        UserProvider.removeAllFrameCallback()
    }
    override fun isThirdAccountWithoutBind(): Boolean {
        // Defers to the interface's default implementation.
        return super.isThirdAccountWithoutBind()
    }
    override fun isLogin(): Boolean {
        val dhCache = DHCacheHelper

        // Login is judged only from the cached "user" JSON. An empty string means logged out
        // without trying to parse.
        val json = dhCache["user", ""]
        if (TextUtils.isEmpty(json)) {
            DHTraceLogger.debug("421934", "isLogin false")
            return false
        }
        val gson = Gson()
        try {
            val userInfo = gson.fromJson(json, UserInfo::class.java)
            DHTraceLogger.debug("421934", "isLogin true")
            // A parsed profile counts as logged in only if its id is non-empty. Malformed JSON
            // lands in the catch block and yields false.
            return !TextUtils.isEmpty(userInfo.id)
        } catch (e: Exception) {
            DHTraceLogger.debug("421934", "isLogin false")
        }
        return false
    }

    override fun getUserInfo(): UserInfo {
        // isLogin already parsed this JSON once, and it is parsed again here to return the object.
        if (isLogin()) {
            val dhCache = DHCacheHelper

            val json = dhCache["user", ""]
            val gson = Gson()
            return gson.fromJson(json, UserInfo::class.java)
        } else {
            val isMainActivity = ActivityTaskManager.getInstance().isMainActivity()
            DHTraceLogger.debug(msg =
                "getUserInfo 未获取到本地用户信息 mainActivity：$isMainActivity")
            // With no cached user, staying on the main activity is left alone. From any other
            // screen, all activities are finished and the "/frame/main" route is opened. Callers
            // then get an empty UserInfo.
            if (isMainActivity) {
                DHTraceLogger.debug(msg =
                    "getUserInfo 未获取到本地用户信息 在主界面，不需要处理")
            } else {
                ActivityTaskManager.getInstance().finishAllActivities()
                ARouter.getInstance().build("/frame/main").navigation()
            }
        }
        return UserInfo()
    }

    override fun getRNConfigInfo(): RNConfigInfo {
        val rnConfigInfo = RNConfigInfo()
        if (isLogin()) {
            val userInfo = getUserInfo()
            if (userInfo != null) {
                rnConfigInfo.updateUserInfo(userInfo)
            }
        }
        // 非正式包可通过缓存的环境类型切换域名
        var env = if(BuildTypeCore.isRelease()){
            "smb"
        }else{
            DHCacheHelper["environmentType", "smb"] as String
        }
        rnConfigInfo.updateNetInfo("$env.platform.example", "443")

        val jsonToken = DHCacheHelper["token", ""]
        val gson = Gson()
        // Gson returns null for an empty string, so with no cached token the token info is left
        // unset.
        val tokenBean = gson.fromJson(jsonToken, TokenBean::class.java)
        if (tokenBean != null) {
            // Missing token fields become empty strings rather than nulls.
            val token = tokenBean.access_token ?: ""
            val salt = tokenBean.salt ?: ""
            val uniqueCode = tokenBean.uniqueCode ?: ""
            rnConfigInfo.updateTokenInfo(token, salt,uniqueCode)
        }
        return rnConfigInfo
    }

    /**
     * 处理kick out 事件
     * * @param context
     * * @param requestRevoke 是否需要走网络
     */
    override fun kickOut(context: Context, requestRevoke: Boolean) {
        val store = LoginStore {}
        // If requestRevoke is true, the token is revoked over the network. Otherwise only the
        // local HTTP client is cleared. Either way, listeners are notified and the user's download
        // tasks are stopped, but no screen is opened.
        if (requestRevoke) {
            store.revokeToken()
        } else {
            store.clearHttpClient()
        }
        UserProvider.getUserProviderCallback().forEach {
            it.onUserLogout()
        }
        SMBProviderManager.getPlayProvider().stopUserDownloadTasks()
    }

    override fun refreshUserInfo(callback: (UserInfo?) -> Unit) {
        // If LoginStore calls its lambda, null is reported. On success, the profile is read back
        // from the cache, so an empty cache still triggers getUserInfo's navigation.
        LoginStore {
            callback(null)
        }.getUserInformationByCoroutineScope {
            callback(getUserInfo())
        }
    }

}
