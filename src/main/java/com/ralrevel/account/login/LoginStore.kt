/*
 * Wraps the account server's login, verification-code, password, WeChat and captcha calls in
 * suspend functions. Each one builds a parameter object or map and hands a request (a lambda or a
 * request object), a failure callback and a success handler to retrofitRequest from BaseStore,
 * which passes the result on to the caller's callback. The token-issuing flows (SMS code,
 * password, one-tap and WeChat) share one success path: saveToken writes the token, salt and user
 * name into DHCacheHelper and LoginConfigs, then syncHttpClient pushes the token and salt into
 * both ApiClient and SmbApiClient, and only then does the caller's callback run. revokeToken and
 * clearHttpClient reset that shared state, and saveUser caches the profile as a UserInfo under
 * "user". Functions ending in ByCoroutineScope start their own IO-dispatcher scope so that
 * non-suspend callers can use them.
 */
package com.ralrevel.account.login

import android.os.Build
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbaccountandroid.bean.CaptchaBean
import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaBean
import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaParam
import com.talberel.autonet.smbaccountandroid.bean.CustomValidCodeParam
import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeBean
import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeParam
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
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.SmbApiClient
import com.nirvana.tools.core.AppUtils
import com.ralrevel.account.projson.SmbAdapterImpl
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.protocol.Configs
import com.galtedex.protocol.router.login.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
    terminalMode: 设备型号(品牌 型号)
    terminalVersion：系统版本(Android + 操作系统版本号)
 */
val terminalMode = "${Build.BRAND} ${Build.MODEL}"
/**
 * There is no space between the prefix and the release, so a release of "13" gives "Android13".
 * Both top-level values are computed once and sent with the user-info, revoke and WeChat login
 * requests.
 */
val terminalVersion = "Android${Build.VERSION.RELEASE}"

/**
 * @desc 登录相关的操作
 */
class LoginStore constructor(errorHandler: suspend (e: Throwable) -> Unit) :
    BaseStore(errorHandler) {
    /**
     * Tag passed to DHTraceLogger when saveUser logs the stored profile.
     */
    val mTAG: String = "LoginStore"

    /**
     * 登录请求参数的固定取值
     */
    companion object {
        /**
         * Within this class, these constants are read only by getUserInformation, for the client
         * and type fields of LoginParam.
         */
        const val LOGIN_CLIENT_PARAM_VALUE = "Android"
        const val LOGIN_TYPE_PARAM_VALUE = "phone"
    }

    /**
     * 设备唯一标识，首次使用时获取
     */
    val uniqueCode: String by lazy { Configs.uniqueCode }

    /**
     * 通过手机号和验证码获取token
     *
     * @param telephone   手机号
     * @param verifyCode  验证码
     * @param failCallback 失败回调
     * @param callback  成功的回调获得结果
     */
    suspend fun getSmsToken(
        telephone: String, verifyCode: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (tokenBean: TokenBean) -> Unit
    ) {
        // On success the phone number is cached first. The token is then saved and synced into
        // both HTTP clients before callback runs. On failure only failCallback runs and nothing is
        // cached.
        retrofitRequest({ fetchSmsToken(telephone, verifyCode, this) }, failCallback, {
            //保存手机号
            savePhone(telephone)
            saveToken(it)
            syncHttpClient(it)
            callback.invoke(it)
        })
    }

    /**
     * 通过手机号和密码获取token
     *
     * @param telephone   手机号
     * @param hashPasswd  密码
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun getOauth(
        telephone: String,
        hashPasswd: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (tokenBean: TokenBean) -> Unit
    ) {
        // LinkedHashMap keeps insertion order, so the form fields go out in the order they are put
        // below.
        val paramMap: MutableMap<String, String> = LinkedHashMap()

        paramMap["username"] = telephone
        paramMap["password"] = hashPasswd
        // These are fixed fields of an OAuth2 password grant; the telephone acts as the username
        // and the already hashed password is sent as is.
        paramMap["grant_type"] = "password"
        paramMap["scope"] = "ui"
        paramMap["client_id"] = "YOUR_CLIENT_ID"
        paramMap["client_secret"] =
            "YOUR_CLIENT_SECRET"
        // The device's uniqueCode goes along with the OAuth fields, and saveToken later stamps the
        // same value onto the returned TokenBean.
        paramMap["uniqueCode"] = uniqueCode
        // This is the same success sequence as getSmsToken: phone, then token, then client sync,
        // then the caller's callback.
        retrofitRequest({ fetchOauth(paramMap) }, failCallback, {
            savePhone(telephone)
            saveToken(it)
            syncHttpClient(it)
            callback.invoke(it)
        })
    }

    /**
     * 一键登录
     *
     * @param accessToken   三方获取的token
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun oneLogin(
        accessToken: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (tokenBean: TokenBean) -> Unit
    ) {
        // Unlike the SMS and password flows, no phone number is saved here, because only the
        // third-party access token is known.
        retrofitRequest({ oneLoginRequest(accessToken, this) }, failCallback, { tokenBean: TokenBean ->
            saveToken(tokenBean)
            syncHttpClient(tokenBean)
            callback.invoke(tokenBean)

        })

    }

    /**
     * 获取盐值
     *
     * @param telephone 手机号
     * @param failCallback 失败回调
     * @param callback 成功的回调获得结果
     */
    suspend fun getSalt(
        telephone: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (getSaltBean: GetSaltBean) -> Unit
    ) {
        val param = GetSaltParam(telephone)
        // The bean and the caller's callback are handed on together to forwardSalt, so callback
        // only runs if retrofitRequest reaches its success handler.
        retrofitRequest({ fetchSalt(param) }, failCallback, { forwardSalt(it, callback) })
    }

    /**
     * 未登录获取验证码及插件验证所需数据
     *
     * @param telephone 手机号
     * @param captchaVerification 验证信息
     * @param handleType 验证类型
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun unLoginValidCode(
        telephone: String,
        captchaVerification: String,
        handleType: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // The caller chooses handleType in this overload; the overload below fixes it to "12".
        // Both use the same request and callback classes.
        val loginVCParam = LoginValidCodeParam()
        loginVCParam.telephone = telephone
        loginVCParam.captchaVerification = captchaVerification
        loginVCParam.handleType = handleType
        // This passes request and callback objects instead of lambdas, unlike most methods in this
        // class.
        retrofitRequest(
            UnLoginValidCodeRequest(loginVCParam),
            failCallback,
            UnLoginValidCodeCallback(callback)
        )
    }

    /**
     * 未登录获取验证码（handleType固定为12）
     *
     * @param telephone 手机号
     * @param captchaVerification 验证信息
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun unLoginValidCode(
        telephone: String,
        captchaVerification: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        val loginVCParam = LoginValidCodeParam()
        loginVCParam.telephone = telephone
        loginVCParam.captchaVerification = captchaVerification
        // Apart from this fixed value, this overload builds exactly the same LoginValidCodeParam
        // as the one above.
        loginVCParam.handleType = "12"
        retrofitRequest(
            UnLoginValidCodeRequest(loginVCParam), failCallback,
            UnLoginValidCodeCallback(callback)
        )
    }

    /**
     * 未登录获取验证码（handleType固定为12）
     *
     * @param telephone 手机号
     * @param captchaVerification 验证信息
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun unLoginValidCodeJY(
        telephone: String,
        captchaVerification: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // The JY variant uses GetValidCodeParam, whose number field is account rather than
        // telephone, and sends it through its own request and callback classes.
        val loginVCParam = GetValidCodeParam()
        loginVCParam.account = telephone
        loginVCParam.captchaVerification = captchaVerification
        loginVCParam.handleType = "12"
        retrofitRequest(
            UnLoginValidCodeJYRequest(loginVCParam),
            failCallback,
            UnLoginValidCodeJYCallback(callback)
        )
    }

    /**
     * 忘记密码获取验证码及插件验证所需数据
     *
     * @param telephone 手机号
     * @param captchaVerification 验证信息
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun forgetValidCode(
        telephone: String,
        captchaVerification: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (forgetValidCodeBean: ForgetValidCodeBean) -> Unit
    ) {
        // forgetValidCode and forgetValidCodeJY end in the same forwardForgetValidCode. They
        // differ only in the parameter type (telephone versus account field) and the request
        // function.
        val forgetParam = ForgetValidCodeParam()
        forgetParam.telephone = telephone
        forgetParam.captchaVerification = captchaVerification
        retrofitRequest(
            { forgetValidCodeRequest(forgetParam) },
            failCallback,
            { forwardForgetValidCode(it, callback) }
        )
    }

    /**
     * 忘记密码获取验证码及插件验证所需数据
     *
     * @param telephone 手机号
     * @param captchaVerification 验证信息
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun forgetValidCodeJY(
        telephone: String,
        captchaVerification: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (forgetValidCodeBean: ForgetValidCodeBean) -> Unit
    ) {
        val forgetParam = RegistOrResetGetValidCodeParam()
        forgetParam.account = telephone
        forgetParam.captchaVerification = captchaVerification
        retrofitRequest(
            { forgetValidCodeJYRequest(forgetParam) },
            failCallback,
            { forwardForgetValidCode(it, callback) }
        )
    }

    /**
     * 修改手机号获取验证码及插件验证所需数据
     *
     * @param telephone 手机号
     * @param captchaVerification 验证信息
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun UpdateValidCodeJY(
        telephone: String,
        captchaVerification: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // handleType is fixed to "15" here. The success handler ignores the response body and only
        // triggers the callback through updateValidCodeJYCallback.
        val forgetParam = GetValidCodeParam()
        forgetParam.account = telephone
        forgetParam.captchaVerification = captchaVerification
        forgetParam.handleType = "15"
        retrofitRequest(
            { updateValidCodeJYRequest(forgetParam) },
            failCallback,
            { updateValidCodeJYCallback(callback) }
        )
    }

    /**
     * 自定义获取验证码
     *
     * @param telephone 手机号
     * @param captchaVerification 验证信息
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun customValidCode(
        telephone: String,
        handleType: String,
        captchaVerification: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // Mind the parameter order: handleType comes before captchaVerification here, while
        // unLoginValidCode takes captchaVerification first. Positional callers can swap them
        // without a compile error, since both are String.
        val customParam = CustomValidCodeParam()
        customParam.telephone = telephone
        customParam.captchaVerification = captchaVerification
        customParam.handleType = handleType
        retrofitRequest(
            { customValidCodeRequest(customParam) },
            failCallback,
            { customValidCodeCallback(callback) }
        )
    }

    /**
     * 自定义获取验证码
     *
     * @param telephone 手机号
     * @param captchaVerification 验证信息
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun customValidCodeJY(
        telephone: String,
        handleType: String,
        captchaVerification: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // This mirrors customValidCode but uses LoginGetValidCodeParam, with the number set as
        // account.
        val customParam = LoginGetValidCodeParam()
        customParam.account = telephone
        customParam.captchaVerification = captchaVerification
        customParam.handleType = handleType
        retrofitRequest(
            { customValidCodeJYRequest(customParam) },
            failCallback,
            { customValidCodeJYCallback(callback) }
        )
    }

    /**
     * 获取公钥
     *
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun getPublicKey(
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (t: String) -> Unit
    ) {
        // It takes no input parameters. The fetched key reaches callback as a String through
        // forwardPublicKey.
        retrofitRequest({ fetchPublicKey() }, failCallback, { forwardPublicKey(it, callback) })
    }

    /**
     * 重置密码
     *
     * @param telephone 手机号
     * @param code 验证码
     * @param password 密码
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun resetPassword(
        telephone: String,
        code: String,
        password: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit,
    ) {
        // The password is sent exactly as given; no hashing or encryption happens in this method.
        val resetPassParam = ResetPassParam()
        resetPassParam.telephone = telephone
        resetPassParam.code = code
        resetPassParam.password = password
        retrofitRequest(
            { resetPasswordRequest(resetPassParam) },
            failCallback,
            { resetPasswordCallback(it, callback) }
        )
    }

    /**
     * 修改密码
     *
     * @param code 验证码
     * @param password 输入的新密码
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun updatePassword(
        code: String,
        password: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // The verification code sits at the top level of UpdatePwdParam while the new password is
        // nested in ReqDataBean. No telephone is sent.
        val updatePwdParam = UpdatePwdParam()
        updatePwdParam.code = code
        val reqDataBean = UpdatePwdParam.ReqDataBean()
        reqDataBean.newPwd = password
        updatePwdParam.reqData = reqDataBean
        retrofitRequest(
            UpdatePasswordRequest(updatePwdParam), failCallback,
            UpdatePasswordCallback(callback)
        )
    }

    /**
     * 移除当前用户下的所有SE
     *
     * @param telephone 手机号
     * @param code 验证码
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun removeSE(
        telephone: String, code: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit,
    ) {
        // Telephone and code together authorise removing the SEs; the response is passed to
        // removeSECallback along with the caller's callback.
        val removeAllSEParam = RemoveAllSEParam()
        removeAllSEParam.telephone = telephone
        removeAllSEParam.code = code
        retrofitRequest({ removeSERequest(removeAllSEParam) }, failCallback, { removeSECallback(it, callback) })
    }

    /**
     * 开通终端管理权限
     *
     * @param telephone 手机号
     * @param code 验证码
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun openTerminal(
        telephone: String, code: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit,
    ) {
        // This follows the same telephone-plus-code pattern as removeSE, with its own request and
        // callback functions.
        val openTerminalParam = OpenTerminalManagerParam()
        openTerminalParam.telephone = telephone
        openTerminalParam.code = code
        retrofitRequest(
            { openTerminalRequest(openTerminalParam) }, failCallback,
            { openTerminalCallback(it, callback) }
        )
    }

    /**
     * 验证修改手机号
     *
     * @param telephone 手机号
     * @param code 验证码
     * @param handleType 验证类型
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun validTelephone(
        telephone: String, code: String, handleType: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // validTelephone and validTelephoneJY build an identical ValidTelephoneParam. They differ
        // only in using request/callback functions here and
        // ValidTelephoneRequest/ValidTelephoneCallback objects below.
        val validTelephoneParam = ValidTelephoneParam()
        validTelephoneParam.telephone = telephone
        validTelephoneParam.code = code
        validTelephoneParam.handleType = handleType
        retrofitRequest(
            { validTelephoneRequest(validTelephoneParam) }, failCallback,
            { validTelephoneCallback(it, callback) }
        )
    }

    /**
     * 验证修改手机号
     *
     * @param telephone 手机号
     * @param code 验证码
     * @param handleType 验证类型
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun validTelephoneJY(
        telephone: String, code: String, handleType: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        val validTelephoneParam = ValidTelephoneParam()
        validTelephoneParam.telephone = telephone
        validTelephoneParam.code = code
        validTelephoneParam.handleType = handleType
        retrofitRequest(
            ValidTelephoneRequest(validTelephoneParam), failCallback,
            ValidTelephoneCallback(callback)
        )
    }

    /**
     * 设置新用户密码
     *
     * @param password 密码
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun setNewUserPassword(
        password: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // Only the password is sent, so the request presumably relies on the token already set on
        // the HTTP clients by an earlier login.
        val setPassParam = SetPassParam()
        setPassParam.password = password
        retrofitRequest(
            { setNewUserPasswordRequest(setPassParam) }, failCallback,
            { setNewUserPasswordCallback(it, callback) }
        )
    }
    /**
     * 获取用户信息
     *
     * @param tokenBean token信息
     * @param failCallBack 失败的回调
     * @param callback 成功的回调
     */
    suspend fun getUserInformation(tokenBean: TokenBean? = null, failCallBack: suspend (Throwable) -> Unit = errorHandler, callback: suspend (userInfo: UserInfo) -> Unit){
        // The request is built from fixed appType and clientType values, the device uniqueCode,
        // the app's version name and the device strings. tokenBean is not sent; it is only handed
        // through to forwardUserInformation. Its null default makes saveUser treat loginFirst as
        // false.
        val loginParam = LoginParam()
        loginParam.appType = "0"
        loginParam.clientType = "7"
        loginParam.uniqueCode = uniqueCode
        // This sends the real app version name, whereas revokeToken sends a fixed "0" for the same
        // field.
        loginParam.softwareVersion = AppUtils.getVersionName(Utils.getContext())
        loginParam.terminalMode = terminalMode
        loginParam.terminalVersion = terminalVersion
        loginParam.client = LOGIN_CLIENT_PARAM_VALUE
        loginParam.type = LOGIN_TYPE_PARAM_VALUE
        retrofitRequest({ fetchUserInformation(loginParam) }, failCallBack, { forwardUserInformation(it, callback, this, tokenBean) })

    }

    /**
     * 在新的IO协程域中获取用户信息
     * @param callback 回调
     */
    fun getUserInformationByCoroutineScope(callback: suspend () -> Unit){
        // A new scope is created on every call and is not tied to any lifecycle, and the Job is
        // discarded, so the caller cannot cancel it. Failures go to the default errorHandler.
        CoroutineScope(Dispatchers.IO).launch {
            getUserInformation(callback = { getUserInformationCallback(it, callback) })
        }
    }

    /**
     * token 吊销
     */
    fun revokeToken() {
        val scope = CoroutineScope(Dispatchers.IO)
        // The token is read from the cache before clearHttpClient removes "access_token" at the
        // end of this method. That way the map still carries it, even though the request runs
        // later on the IO scope.
        val token = DHCacheHelper.get("access_token", "")
        val paramMap = mutableMapOf<String, String>().apply {
            put("appType", "0")
            put("clientType", "7")
            put("uniqueCode", Configs.uniqueCode)
            // softwareVersion is a fixed "0" here, unlike getUserInformation.
            put("softwareVersion", "0")
            put("terminalMode", terminalMode)
            put(
                "terminalVersion",
                terminalVersion
            )
            put("access_token", token)
            put("productType", "8")
        }
        // This runs fire-and-forget. Failures go to revokeTokenErrorHandler instead of this
        // store's errorHandler, and the result goes to revokeTokenCallback, so no caller callback
        // exists.
        scope.launch {
            retrofitRequest(
                { revokeTokenRequest(paramMap) },
                { revokeTokenErrorHandler(it) },
                { revokeTokenCallback(it) }
            )
        }
        // This runs right after launch, on the caller's thread, without waiting for the revoke
        // reply. Local token, salt and user data are therefore cleared whatever the server
        // answers.
        clearHttpClient()
    }

    //--------------------------微信登录信息绑定解绑------------------------
    /**
     * 微信登录
     * @param appid 微信appid
     * @param code  微信授权code
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun weixinLogin(
        appid: String,
        code: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (TokenBean) -> Unit
    ) {
        // socialType is fixed to "wechat". The WeChat app id, authorisation code and device
        // details complete the login form.
        val map = mutableMapOf<String, String>()
            .apply {
                put("socialType", "wechat")
                put("socialAppId", appid)
                put("terminalMode", terminalMode)
                put("terminalVersion", terminalVersion)
                put("code", code)
                put("uniqueCode", uniqueCode)
            }
        // No phone number is saved here, since WeChat login does not supply one. Otherwise it is
        // the same save, sync, then callback order as the other token flows.
        retrofitRequest({ weixinLoginRequest(map) }, failCallback, {
            saveToken(it)
            syncHttpClient(it)
            callback.invoke(it)
        })

    }

    /**
     * This is a non-suspend entry point that delegates, in a fresh IO scope, to the package-level
     * function of the same name, passing this store in.
     */
    fun weixinLoginByCoroutineScope(
        appid: String,
        code: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (TokenBean) -> Unit
    ){
        CoroutineScope(Dispatchers.IO).launch {
            com.ralrevel.account.login.weixinLoginByCoroutineScope(appid, code, this@LoginStore, failCallback, callback)
        }
    }

    /**
     * 微信账号绑定
     * @param appid 微信appid
     * @param code  微信授权code
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun weixinBind(
        appid: String,
        code: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // The bind request carries only the WeChat code, app id and fixed socialType. The response
        // goes to weixinBindCallback before the caller's callback.
        val param = ThirdPlatformBindParam()
        param.code = code
        param.appId = appid
        param.socialType = "wechat"
        retrofitRequest({ weixinBindRequest(param) }, failCallback, { weixinBindCallback(it, callback) })
    }

    fun weixinBindByCoroutineScope(
        appid: String,
        code: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (TokenBean) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            this.weixinBindByCoroutineScope(code, appid, this@LoginStore, failCallback)
        }
    }

    /**
     * 微信账号解绑
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    fun weixinUnbindByCoroutineScope(
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend ( b: Boolean) -> Unit
    ) {
        // This runs on its own IO scope like revokeToken. The success handler reports true through
        // WeixinUnbindCallback without inspecting the response.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val param = ThirdPlatformUnbindParam()
            param.socialType = "wechat"
            retrofitRequest(
                { WeixinUnbindRequest(param).send() },
                failCallback,
                { WeixinUnbindCallback(callback).onResult(it) }
            )
        }
    }

    //---------------------------更改手机号-----------------------------
    /**
     * 修改手机号
     *
     * @param telephone 手机号
     * @param code 验证码
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun updateTelephone(
        telephone: String, code: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend () -> Unit
    ) {
        // The verification code sits at the top level and the new telephone is nested in
        // ReqDataBean. The request lambda yields null when SmbAdapterImpl.get() returns null.
        val reqDataBean = PdateTelephoneParam.ReqDataBean(telephone)
        val param = PdateTelephoneParam(code, reqDataBean)
        retrofitRequest(
            { SmbAdapterImpl.get()?.updateTelephone(param) },
            failCallback,
            UpdateTelephoneCallback(callback)
        )
    }

    //---------------------------滑块验证---------------------------

    /**
     * 获取滑块验证码
     *
     * @param failCallback 失败的回调
     * @param callback 成功的回调
     */
    suspend fun getCaptcha(
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (CaptchaBean) -> Unit
    ) {
        // The fetched CaptchaBean is passed through forwardCaptcha to callback. checkCaptcha below
        // takes the encrypted points together with a token.
        retrofitRequest({ fetchCaptcha() }, failCallback, { forwardCaptcha(it, callback) })
    }

    /**
     * @desc 校验滑块验证码
     * @param encrypt 加密后的点击坐标
     * @param failCallback 失败的回调
     * @param token token
     * @param callback 成功的回调
     */
    suspend fun checkCaptcha(
        encrypt: String,
        token: String,
        failCallback: suspend (Throwable) -> Unit = errorHandler,
        callback: suspend (CheckCaptchaBean) -> Unit
    ) {
        // The encrypted click coordinates are sent in the pointJson field, paired with token.
        val checkCaptchaParam = CheckCaptchaParam()
        checkCaptchaParam.token = token
        checkCaptchaParam.pointJson = encrypt
        retrofitRequest(
            { checkCaptchaRequest(checkCaptchaParam) },
            failCallback,
            { checkCaptchaCallback(it, callback) }
        )
    }

    /**
     * 登录请求完成后保存token信息
     * @param tokenBean 获得的token
     */
    fun saveToken(tokenBean: TokenBean) {
        // This mutates the passed bean before caching it under "token", so the cached copy carries
        // this device's uniqueCode. The access token and salt are also cached under their own
        // keys, which clearHttpClient later removes.
        tokenBean.uniqueCode = uniqueCode
        DHCacheHelper.set("token", tokenBean)
        //token
        DHCacheHelper.set("access_token", tokenBean.access_token)
        //盐值
        DHCacheHelper.set("salt", tokenBean.salt)
        //删除私有云登录信息
        DHCacheHelper.removeKey("private_login")
        // A null username falls back to "tmp", so LoginConfigs.user_name is never null after a
        // login.
        LoginConfigs.user_name = tokenBean.username ?: "tmp"
        //当前的token
        LoginConfigs.token = tokenBean.access_token
    }

    /**
     * 保存手机号
     * @param phone 保存的手机号
     */
    private fun savePhone(phone: String?) {
        // Only values of exactly 11 characters are stored. A null phone has a null length, which
        // is not equal to 11, so it is skipped and any previously cached phone stays.
        if (phone?.length == 11) {
            DHCacheHelper.set("phone", phone)
        }
    }

    /**
     * 同步token和盐值给defaultClient和smbClient
     *
     * @param data 数据
     */
    fun syncHttpClient(data: TokenBean) {
        // Both clients get the same token and salt; clearHttpClient resets both back to empty
        // strings.
        ApiClient.get().setToken(data.access_token)
        ApiClient.get().setSalt(data.salt)
        SmbApiClient.get().setToken(data.access_token)
        SmbApiClient.get().setSalt(data.salt)
    }

    /**
     * @desc 清除网络请求的重要部分
     */
    fun clearHttpClient() {
        // This blanks the token and salt on both clients and removes "user", "access_token" and
        // "salt" from the cache. The bean under "token" and the "phone" entry are left in place.
        ApiClient.get().setToken("")
        ApiClient.get().setSalt("")
        SmbApiClient.get().setToken("")
        SmbApiClient.get().setSalt("")
        DHCacheHelper.removeKey("user")
        DHCacheHelper.removeKey("access_token")
        DHCacheHelper.removeKey("salt")
    }

    /**
     * 保存用户信息
     * @param data 用户信息
     */
    fun saveUser(data: UserBean, tokenBean: TokenBean? = null): UserInfo {
        // Profile fields are copied one by one, so a new UserBean field is not cached until it is
        // added here.
        val userInfo = UserInfo()
        userInfo.id = data.id
        userInfo.name = data.name
        userInfo.username = data.username
        userInfo.personId = data.personId
        userInfo.personCode = data.personCode
        userInfo.telephone = data.telephone
        userInfo.companyName = data.companyName
        userInfo.companyId = data.companyId
        userInfo.photoPath = data.photoPath
        /**设置userInfo的账号类型*/
        userInfo.accountType = data.accountType
        // This is true only when a tokenBean is given and its loginFirst is true; null gives
        // false.
        userInfo.loginFirst = tokenBean?.loginFirst == true
        // The WeChat fields are set only for an entry with socialType "wechat" and type "2". If
        // several entries match, the last one's name and avatar win. With a null list or no match,
        // they keep UserInfo's defaults.
        data.memUserOpenList?.forEach {
            if (it.socialType == "wechat" && it.type == "2") {
                userInfo.isWeixinBind = true
                userInfo.weiXinName = it.nickName
                userInfo.weiXinHeadUrl = it.headImageUrl
            }
        }
        DHTraceLogger.debug(mTAG, "saveUser-$userInfo")
        // This is the "user" entry that clearHttpClient removes on logout.
        DHCacheHelper.set("user", userInfo)
        return userInfo
    }
}
