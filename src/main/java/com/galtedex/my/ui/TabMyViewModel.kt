/*
 * Backs the "my" tab. It gets the login provider through ARouter, publishes the current user and a
 * list of tool entries through two shared flows, and opens login or tool screens. init must run
 * first, because every login call goes through the lateinit provider and init also registers this
 * model for login events, so a later login emits fresh user info. Both flows have no replay, so a
 * value emitted before the screen collects is lost, and emit suspends until the current collectors
 * take it.
 */
package com.galtedex.my.ui

import android.content.Context
import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.SMBProviderManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.ToastUtils
import com.galtedex.my.R
import com.galtedex.my.bean.ToolData
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.login.UserInfo
import com.galtedex.protocol.user.IUserProviderCallback
import com.galtedex.tools.ui.NativeToolsNavigationActivity
import com.galtedex.tools.ui.wifi_check.WifiCheckActivity

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class TabMyViewModel : BaseViewModel(), IUserProviderCallback {
    private val mToolDataList = MutableSharedFlow<List<ToolData>>()
    val toolDataList: SharedFlow<List<ToolData>>
        get() = mToolDataList

    private val mUserInfoSharedFlow = MutableSharedFlow<UserInfo>()
    val userInfoSharedFlow: SharedFlow<UserInfo>
        get() = mUserInfoSharedFlow

    private lateinit var mDHLoginProvider: IDHLoginProvider

    /**
     * Must be called before getUserInfo, isLogin or startLoginActivity, which otherwise throw
     * UninitializedPropertyAccessException. A null result or an object of another type from the
     * "/user/service" route makes the cast throw.
     */
    fun init() {
        //获取登录服务
        mDHLoginProvider =
            ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
        //添加用户回调
        mDHLoginProvider.addUserCallback(this)
    }

    /**
     * Runs in the caller's coroutine, so an error from the login provider reaches the caller.
     */
    suspend fun getUserInfo() {
        mUserInfoSharedFlow.emit(mDHLoginProvider.getUserInfo())
    }

    fun isLogin(): Boolean {
        return mDHLoginProvider.isLogin()
    }

    override fun onUserLogin() {
        // The callback isn't suspending, so the emit is launched in viewModelScope, and the job is
        // cancelled when the model is cleared.
        viewModelScope.launch {
            mUserInfoSharedFlow.emit(mDHLoginProvider.getUserInfo())
        }
    }

    override fun onUserLogout() {

    }

    override fun onCleared() {
        // The guard stops onCleared from throwing when init never ran.
        if (::mDHLoginProvider.isInitialized) {
            mDHLoginProvider.removeFrameCallback(this)
        }
        super.onCleared()
    }

    fun startLoginActivity(requireContext: Context) {
        mDHLoginProvider.startLoginActivity(requireContext)
    }

    /**
     * Builds a fresh list on each call and emits it once. With bLogin true it holds seven entries
     * (recharge, cloud storage, renewal, unbind, then the three shared ones); with false it holds
     * only the last three.
     */
    suspend fun getToolsData(bLogin: Boolean, context: Context) {
        val toolList = mutableListOf<ToolData>()

        if (bLogin) {
            //充值
            toolList.add(
                ToolData(
                    context.resources.getString(R.string.my_list_data_recharge),
                    R.mipmap.smb_icon_my_flow_28_n
                ) {
                    SMBProviderManager.getH5Provider().launchFlowPoolManage("", "")
                })
            //云存储
            toolList.add(
                ToolData(
                    context.resources.getString(R.string.my_list_tools_btn_cloud),
                    R.mipmap.smb_icon_my_storage_28_n
                ) {
                    SMBProviderManager.getH5Provider().launchCloudStorageManage()
                })
            //续费设备
            toolList.add(
                ToolData(
                    context.resources.getString(R.string.my_list_tools_btn_renewal_management),
                    R.mipmap.smb_icon_my_renew_28_n
                ) {
                    SMBProviderManager.getH5Provider().launchRenewalManager()
                })
            //解绑设备
            toolList.add(
                ToolData(
                    context.resources.getString(R.string.my_service_device_unbundle),
                    R.mipmap.smb_icon_my_unbind_28_n
                ) {
                    SMBProviderManager.getH5Provider()
                        .lanuchUnBindListHomePage(context)
                })
        }

        //设备安装
        toolList.add(
            ToolData(
                context.resources.getString(R.string.my_list_tools_btn_device_install),
                R.mipmap.smb_icon_my_install_28_n
            ) {
                // This entry is added whether or not the user is logged in, and unlike the two
                // entries after it, it needs no login when tapped.
                routeWechatYunShangMiniProgram(context)
            })
        //设备密码重置
        toolList.add(
            ToolData(
                context.resources.getString(R.string.my_list_tools_btn_device_pwd_reset),
                R.mipmap.smb_icon_my_password_28_n
            ) {
                // The login state is read again when the entry is tapped, since it may have
                // changed after the list was built; a logged-out user gets the login screen
                // instead.
                if (!isLogin()) {
                    startLoginActivity(context)
                } else {
                    val intent = Intent(context, NativeToolsNavigationActivity::class.java)
                    context.startActivity(intent)
                }
            })
        //wifi诊断
        toolList.add(
            ToolData(
                context.resources.getString(R.string.my_list_tools_btn_wifi),
                R.mipmap.smb_icon_my_wifi_28_n
            ) {
                if (!isLogin()) {
                    startLoginActivity(context)
                } else {
                    val intent = Intent(context, WifiCheckActivity::class.java)
                    context.startActivity(intent)
                }
            })

        mToolDataList.emit(toolList)
    }

    private fun routeWechatYunShangMiniProgram(context: Context) {
        DHTraceLogger.debug("486679", "VisualTalkUtil === routeWechatYunShangMiniProgram === ")
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        // When WeChat isn't installed, a short toast is shown and no request is sent.
        if (!api.isWXAppInstalled) {
            ToastUtils.showShortText(
                context,
                "您手机尚未安装微信，请安装后重试"
            )
            return
        }

        // userName selects the mini program and path selects the page opened inside it.
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" //填小程序原始id
        req.path =
            "/cloudPages/serviceSquare/serviceSquare" //拉起小程序页面的路径
        req.miniprogramType = 0//可选打开 开发版，体验版和正式版

        DHTraceLogger.debug(
            "486679",
            "VisualTalkUtil === routeWechatYunShangMiniProgram === miniprogramType线上版本"
        )
        api.sendReq(req)
    }

}
