/*
 * Declares the account operations the app performs against the account service, from captcha and
 * verification codes through salt, token and login requests to password, phone and third-party
 * binding changes. Each operation takes a request bean, a raw string map or a few plain strings,
 * and hands back a CommonResp wrapping the typed payload, or Any where no typed payload is
 * declared, directly as its return value rather than through a callback. The shown implementation
 * forwards each operation to a Retrofit service, while init and unInit bracket the adapter's
 * lifetime without doing any work there.
 */
package com.ralrevel.account.projson

import com.talberel.autonet.smbaccountandroid.bean.CaptchaBean
import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaBean
import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaParam
import com.talberel.autonet.smbaccountandroid.bean.CheckValidCodeBean
import com.talberel.autonet.smbaccountandroid.bean.CheckValidCodeParam
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.CustomValidCodeParam
import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeBean
import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeParam
import com.talberel.autonet.smbaccountandroid.bean.GetIdenCodeParam
import com.talberel.autonet.smbaccountandroid.bean.GetSaltBean
import com.talberel.autonet.smbaccountandroid.bean.GetSaltParam
import com.talberel.autonet.smbaccountandroid.bean.GetValidCodeParam
import com.talberel.autonet.smbaccountandroid.bean.LoginGetValidCodeParam
import com.talberel.autonet.smbaccountandroid.bean.LoginParam
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.talberel.autonet.smbaccountandroid.bean.OpenTerminalManagerParam
import com.talberel.autonet.smbaccountandroid.bean.PdateTelephoneParam
import com.talberel.autonet.smbaccountandroid.bean.RegistOrResetGetValidCodeParam
import com.talberel.autonet.smbaccountandroid.bean.RemoveAllSEParam
import com.talberel.autonet.smbaccountandroid.bean.ResetPassParam
import com.talberel.autonet.smbaccountandroid.bean.SetPassParam
import com.talberel.autonet.smbaccountandroid.bean.ThirdPlatformBindParam
import com.talberel.autonet.smbaccountandroid.bean.ThirdPlatformUnbindParam
import com.talberel.autonet.smbaccountandroid.bean.TokenBean
import com.talberel.autonet.smbaccountandroid.bean.UpdatePwdParam
import com.talberel.autonet.smbaccountandroid.bean.UserBean
import com.talberel.autonet.smbaccountandroid.bean.ValidTelephoneParam

interface ISmbAdapter {
    /**
     * 获取图形验证码
     */
    @Throws(Exception::class)
    fun getCaptcha(): CommonResp<CaptchaBean>

    /**
     * 校验图形验证码
     */
    @Throws(Exception::class)
    fun checkCaptcha(req: CheckCaptchaParam): CommonResp<CheckCaptchaBean>

    /**
     * 登录前获取手机/邮箱验证码
     */
    @Throws(Exception::class)
    fun loginGetValidCode(req: LoginGetValidCodeParam): CommonResp<Any>

    /**
     * 登录时通过手机/邮箱验证码登录
     */
    @Throws(Exception::class)
    fun loginValidCode(req: LoginValidCodeParam): CommonResp<Any>

    /**
     * 手机注册时获取短信验证码
     */
    @Throws(Exception::class)
    fun getIdenCode(req: GetIdenCodeParam): CommonResp<Any>

    /**
     * 忘记密码时获取验证码
     */
    @Throws(Exception::class)
    fun forgetValidCode(req: ForgetValidCodeParam): CommonResp<ForgetValidCodeBean>

    /**
     * 消费者注册/忘记密码时发送验证码
     */
    @Throws(Exception::class)
    fun customValidCode(req: CustomValidCodeParam): CommonResp<Any>

    /**
     * 手机短信验证码获取token
     */
    @Throws(Exception::class)
    fun getSmsToken(telephone: String, msgCode: String, uniqueCode: String): CommonResp<TokenBean>


    /**
     * 获取加密盐
     */
    @Throws(Exception::class)
    fun getSalt(req: GetSaltParam): CommonResp<GetSaltBean>

    /**
     * 登录接口获取token
     */
    @Throws(Exception::class)
    fun getOauth(map: Map<String, String>): CommonResp<TokenBean>

    /**
     * 一键登录获取token
     */
    @Throws(Exception::class)
    fun oneLogin(accessToken: String, uniqueCode: String): CommonResp<TokenBean>

    /**
     * 第三方平台获取token
     */
    @Throws(Exception::class)
    fun thirdPlatformToken(map: Map<String, String>): CommonResp<TokenBean>

    /**
     * 第三方平台绑定
     */
    @Throws(Exception::class)
    fun thirdPlatformBind(req: ThirdPlatformBindParam): CommonResp<Any>

    /**
     * 第三方平台解绑
     */
    @Throws(Exception::class)
    fun thirdPlatformUnbind(req: ThirdPlatformUnbindParam): CommonResp<Any>

    /**
     * smb帐号登录
     */
    @Throws(Exception::class)
    fun login(req: LoginParam): CommonResp<UserBean>

    /**
     * 退出登录
     */
    @Throws(Exception::class)
    fun revokeToken(req: Map<String, String>): CommonResp<Any>

    /**
     * 清空所有权限
     */
    @Throws(Exception::class)
    fun removeSE(req: RemoveAllSEParam): CommonResp<Any>

    /**
     * 同意开启可信终端管理
     */
    @Throws(Exception::class)
    fun openTerminal(req: OpenTerminalManagerParam): CommonResp<Any>

    /**
     * 获取is平台公钥
     */
    @Throws(Exception::class)
    fun getPublicKey(): CommonResp<String>

    /**
     * 验证码重置密码
     */
    @Throws(Exception::class)
    fun resetPass(req: ResetPassParam): CommonResp<Any>

    /**
     * 验证用户手机/邮箱
     */
    @Throws(Exception::class)
    fun validPhone(req: ValidTelephoneParam): CommonResp<Any>

    /**
     * 注册时设置密码
     */
    @Throws(Exception::class)
    fun setPass(req: SetPassParam): CommonResp<Any>

    /**
     * 更改手机号
     */
    @Throws(Exception::class)
    fun updateTelephone(req: PdateTelephoneParam): CommonResp<Any>

    /**
     * 获取验证码
     */
    @Throws(Exception::class)
    fun getValidCode(req: GetValidCodeParam): CommonResp<Any>

    /**
     * 校验验证码
     */
    @Throws(Exception::class)
    fun checkValidCode(req: CheckValidCodeParam): CommonResp<CheckValidCodeBean>

    /**
     * 手机/邮箱验证码注册或者重置密码
     */
    @Throws(Exception::class)
    fun registOrResetGetValidCode(req: RegistOrResetGetValidCodeParam): CommonResp<ForgetValidCodeBean>

    /**
     * 更新用户密码
     */
    @Throws(Exception::class)
    fun updatePwd(req: UpdatePwdParam): CommonResp<Any>

    fun init()
    /**
     * Counterpart of init. SmbAdapterImpl's version is also empty and clears neither its cached
     * service nor its singleton, so requests made after unInit still work with that
     * implementation.
     */
    fun unInit()
}
