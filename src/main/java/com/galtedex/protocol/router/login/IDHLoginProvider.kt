/*
 * Declares the ARouter provider contract for login and user data. It covers reading and refreshing
 * user info, listening for changes, account navigation, and phone and WeChat binding, and the
 * companion get() resolves the implementation by route path.
 */
package com.galtedex.protocol.router.login

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.galtedex.protocol.user.IUserProviderCallback

/**
 * 登录 ArouterProvider
 */
interface IDHLoginProvider : IProvider {
    // 获取用户信息数据
    fun getUserInfo(): UserInfo

    // 监听用户信息发生变化
    fun addUserCallback(listener: IUserProviderCallback)

    /**
     * Takes the same listener type that addUserCallback registers.
     */
    fun removeFrameCallback(listener: IUserProviderCallback)

    fun removeAllFrameCallback()

    fun startLoginActivity(context: Context)

    // 获取rn中要使用的个人数据
    fun getRNConfigInfo(): RNConfigInfo

    fun navigationResetPwd(context: Context)

    // 跳转终端管理界面
    fun navigationOpenTerminal(context: Context)

    // 手动下线
    fun kickOut(context: Context, requestRevoke: Boolean = true)

    // 获取用户信息是否登录
    fun isLogin(): Boolean

    // 跳转离开盾界面
    fun navigationRemoveSE(context: Context)

    // 绑定手机
    fun updateTelephone(context: Context, phone: String)

    // 微信解绑
    fun unbindWeixin(callback: (result: Boolean) -> Unit)

    // 微信绑定
    fun bindWeixin(context: Context)

    // 第三方登录未绑定
    fun isThirdAccountWithoutBind(): Boolean = false

    /**
     * Unlike getUserInfo, the callback receives a nullable UserInfo, so callers must handle null.
     */
    fun refreshUserInfo(callback: (UserInfo?) -> Unit)

    companion object {
        // Each call asks ARouter to resolve "/user/service" again, and the cast throws if that
        // path yields null or an object of another type.
        fun get(): IDHLoginProvider {
            return ARouter.getInstance().build("/user/service")
                .navigation() as IDHLoginProvider
        }
    }
}
