/*
 * Decides where the splash screen goes next. readLocalData loads saved values on the IO
 * dispatcher, decrypts the credentials and copies everything into the global Configs. It then
 * either signals the privacy dialog or continues through confirmPrivate. confirmPrivate reads
 * Configs.isLogined, so it depends on readLocalData having run first. updateIsAgree records
 * consent, initializes modules and then also ends in confirmPrivate.
 */
package com.talberel.yunruilite

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.account.utils.AESEncryptUtil
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.protocol.Configs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    val mTAG = "SplashViewModel"

    /**
     * replay = 1 lets a collector that subscribes after the emission still get the signal. Only
     * true is ever emitted, and unlike a StateFlow, a repeated true is delivered again.
     */
    private val mPrivateDialog = MutableSharedFlow<Boolean>(replay = 1)
    val privateDialog: SharedFlow<Boolean> = mPrivateDialog

    private val mFastLogin = MutableSharedFlow<Boolean>(replay = 1)
    val fastLogin: SharedFlow<Boolean> = mFastLogin

    private val mJumpLoginView = MutableSharedFlow<Boolean>(replay = 1)
    val jumpLoginView: SharedFlow<Boolean> = mJumpLoginView

    fun readLocalData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each read supplies a default for a missing key, for example port "443" and is_agree
            // false.
            val loginName = DHCacheHelper.get("login_name", "")
            val password = DHCacheHelper.get("password", "")
            val lastVersion = DHCacheHelper.get("last_version", "")
            val isAgree = DHCacheHelper.get("is_agree", false)
            val serverIP = DHCacheHelper.get("server_ip", "")
            val serverPort = DHCacheHelper.get("server_port", "443")
            val accessToken = DHCacheHelper.get("access_token", "")
            val devicesPwd = DHCacheHelper.get("devices_pwds", "")
            val salt = DHCacheHelper.get("salt", "")
            val privacyPolicyVersion = DHCacheHelper.get("privacy_policy_version", "")
            val userName = DHCacheHelper.get("user_name", "")
            val pushInfo = DHCacheHelper.get("push_info", "")
            // Login name and password are stored encrypted and decrypted before they reach
            // Configs.
            Configs.loginName = AESEncryptUtil.decrypt(loginName)
            Configs.password = AESEncryptUtil.decrypt(password)

            Configs.isAgree = isAgree
            Configs.serverIP = serverIP
            // A port that is not all digits keeps the existing Configs.serverPort. An empty string
            // passes isDigitsOnly, so it is excluded before toInt.
            if(serverPort.isNotEmpty() && TextUtils.isDigitsOnly(serverPort)){
                Configs.serverPort = serverPort.toInt()
            }

            // Login state comes only from whether an access token is stored. For example, an empty
            // token gives false, which leads to jumpLoginView.
            Configs.isLogined = !TextUtils.isEmpty(accessToken)
            Configs.devicesPwds = devicesPwd
            Configs.salt = salt
            Configs.userName = userName
            Configs.salt = salt
            Configs.pushInfo = pushInfo
            Configs.privacyPolicyVersion = privacyPolicyVersion

            // This branch runs inside the IO coroutine. On the agreed path the push device id is
            // therefore read on an IO thread.
            if (!isAgree) {
                privateCheckHandler()//开始隐私声明弹窗
            } else {
                confirmPrivate()//开始登录
            }
        }
    }

    private suspend fun privateCheckHandler() {
        mPrivateDialog.emit(true)
    }

    /**
     * 同意隐私声明后，去往登录页面
     */
    fun confirmPrivate() {
        //将iot推送id 赋值给基础库变量uniqueCode
        val deviceId = PushServiceFactory.getCloudPushService().deviceId
        // Overwritten with the current push device id on every call.
        Configs.uniqueCode = deviceId
        // Each call emits on exactly one of the two flows, chosen by Configs.isLogined.
        viewModelScope.launch {
            //是否可以自动登录
        if (Configs.isLogined) { //已经登录
            DHTraceLogger.debug(mTAG, "mFastLogin")
            mFastLogin.emit(true)
        } else {
            DHTraceLogger.debug(mTAG, "mJumpLoginView")
            mJumpLoginView.emit(true)
        }
        }
    }

    /**
     * The in-memory flag is set and modules are initialized before consent is saved. Saving it
     * makes the next readLocalData skip the dialog and go straight to confirmPrivate.
     */
    fun updateIsAgree(){
        Configs.isAgree = true
        val app = Utils.getApp()
        YLApplication.initModule(app)
        DHCacheHelper.set("is_agree", true)
        confirmPrivate()
    }

}
