/*
 * Sends account requests (registration, captcha and verification codes, salt, login, password
 * reset, user lookup) plus a policy fetch. It holds two lazily built IYLCommonApi instances from
 * different clients: getPolicy alone uses the ApiClient one, and every other function uses the
 * SmbApiClient one. Results come back in two shapes. executeCallWithResult returns an HttpResult
 * wrapper for the caller to unpack, while executeCall and executeSmbCall return a value that is
 * cast here to the response type. Some calls pass true as an extra helper argument and others rely
 * on the helper's default, so keep that argument when moving a call between forms.
 */
package com.galtedex.protocol.projson

import com.talberel.autonet.smbcommonandroid.IYLCommonApi
import com.talberel.autonet.smbcommonandroid.bean.CheckCaptchaParam
import com.talberel.autonet.smbcommonandroid.bean.CheckCaptchaResp
import com.talberel.autonet.smbcommonandroid.bean.CheckUserExistParam
import com.talberel.autonet.smbcommonandroid.bean.CheckUserExistResp
import com.talberel.autonet.smbcommonandroid.bean.CheckValidCodeParam
import com.talberel.autonet.smbcommonandroid.bean.CheckValidCodeResp
import com.talberel.autonet.smbcommonandroid.bean.GetCaptchaParam
import com.talberel.autonet.smbcommonandroid.bean.GetCaptchaResp
import com.talberel.autonet.smbcommonandroid.bean.GetPolicyResp
import com.talberel.autonet.smbcommonandroid.bean.GetSaltParam
import com.talberel.autonet.smbcommonandroid.bean.GetSaltResp
import com.talberel.autonet.smbcommonandroid.bean.GetUserInfoParam
import com.talberel.autonet.smbcommonandroid.bean.GetUserInfoResp
import com.talberel.autonet.smbcommonandroid.bean.GetValidCodeParam
import com.talberel.autonet.smbcommonandroid.bean.GetValidCodeResp
import com.talberel.autonet.smbcommonandroid.bean.LoginParam
import com.talberel.autonet.smbcommonandroid.bean.LoginResp
import com.talberel.autonet.smbcommonandroid.bean.RegisterParam
import com.talberel.autonet.smbcommonandroid.bean.RegisterResp
import com.talberel.autonet.smbcommonandroid.bean.ResetPasswordParam
import com.talberel.autonet.smbcommonandroid.bean.ResetPasswordResp
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.HttpResult
import com.talberel.retrofitlib.api.RetrofitHelper
import com.talberel.retrofitlib.api.SmbApiClient
import kotlin.jvm.Throws

object YLCommonApi {
    /**
     * This instance is built from ApiClient, not SmbApiClient, and only getPolicy uses it, so the
     * policy request goes through a different Retrofit setup from the rest.
     */
    private val mIYLCommonApi: IYLCommonApi by lazy {
        ApiClient.get().retrofit().create(IYLCommonApi::class.java)
    }

    /**
     * This declares the same interface as the one in SmbCommonApi, but it is a separate lazy
     * instance held by this object.
     */
    private val smbCommonApi: IYLCommonApi by lazy {
        SmbApiClient.get().retrofit().create(IYLCommonApi::class.java)
    }

    fun getPolicy(): GetPolicyResp {
        // This uses executeCall, the only non-Smb execute path in these files; a wrong result type
        // or null fails at the cast.
        return RetrofitHelper.executeCall(mIYLCommonApi.getPolicy()) as GetPolicyResp
    }


    @JvmStatic
    @Throws(BusinessException::class)
    fun signUpAccount(nonce: String, headerAccount: String, requestData: RegisterParam):
            HttpResult<RegisterResp> {
        // The nonce and headerAccount go to the service alongside the body, and true is passed as
        // the helper's second argument.
        return RetrofitHelper.executeCallWithResult(
            smbCommonApi.register(nonce, headerAccount, requestData),
            true
        )
    }

    @Throws(BusinessException::class)
    @JvmStatic
    fun getCaptcha(
        countryCode: String,
        getCaptchaParam: GetCaptchaParam
    ): HttpResult<GetCaptchaResp> {
        // No second argument is passed here, so the helper's default applies, as it also does in
        // checkCaptcha, checkValidCode and resetPassword.
        return RetrofitHelper.executeCallWithResult(
            smbCommonApi.getCaptcha(
                countryCode,
                getCaptchaParam
            )
        )
    }

    /**
     * 校验验证码
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun checkCaptcha(
        countryCode: String,
        checkCaptchaParam: CheckCaptchaParam
    ): HttpResult<CheckCaptchaResp> {
        return RetrofitHelper.executeCallWithResult(
            smbCommonApi.checkCaptcha(
                countryCode,
                checkCaptchaParam
            )
        )
    }

    /**
     * 获取验证码
     */
    @Throws(BusinessException::class)
    @JvmStatic
    fun getValidCode(
        account: String,
        getCaptchaParam: GetValidCodeParam
    ): HttpResult<GetValidCodeResp> {
        // The parameter named getCaptchaParam is actually a GetValidCodeParam, and account is
        // passed first, ahead of the body.
        return RetrofitHelper.executeCallWithResult(
            smbCommonApi.getValidCode(
                account,
                getCaptchaParam
            ), true
        )
    }

    /**
     * 获取盐值
     */
    @Throws(BusinessException::class)
    @JvmStatic
    fun getSalt(headerAccount: String, getSaltParam: GetSaltParam): GetSaltResp {
        // Salt and login return the cast body rather than an HttpResult, so callers get no wrapper
        // to inspect; both pass true.
        return RetrofitHelper.executeSmbCall(
            smbCommonApi.getSalt(headerAccount, getSaltParam), true
        ) as GetSaltResp
    }


    /**
     * 登录
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun login(headerAccount: String, loginParam: LoginParam): LoginResp {
        return RetrofitHelper.executeSmbCall(smbCommonApi.login(headerAccount, loginParam), true) as LoginResp
    }

    /**
     * 检查用户是否存在
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun checkUserExistStatus(
        account: String,
        type: String,
        regionCode: String
    ): HttpResult<CheckUserExistResp> {
        // CheckUserExistParam is built positionally in the order account, type, regionCode.
        return RetrofitHelper.executeCallWithResult(
            smbCommonApi.checkUserExist(
                CheckUserExistParam(account, type, regionCode)
            ), true
        )
    }

    /**
     * 检测验证码是否正确
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun checkValidCode(
        account: String,
        regionCode: String,
        validCode: String,
        type: String,
        usage: String
    ): HttpResult<CheckValidCodeResp> {
        // The constructor takes type, account, usage, validCode, regionCode, which differs from
        // this function's parameter order. Arguments are positional, so keep this order if either
        // side changes.
        return RetrofitHelper.executeCallWithResult(
            smbCommonApi.checkValidCode(
                CheckValidCodeParam(type, account, usage, validCode, regionCode)
            )
        )
    }

    /**
     * 重置密码
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun resetPassword(
        account: String,
        password: String,
        validCode: String,
        type: String,
        regionCode: String
    ): HttpResult<ResetPasswordResp> {
        // The account is sent both as a separate call argument and as the first field of
        // ResetPasswordParam.
        return RetrofitHelper.executeCallWithResult(
            smbCommonApi.resetPassword(
                account,
                ResetPasswordParam(account, password, validCode, type, regionCode)
            )
        )
    }


    /**
     * 获取用户信息
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getUserInfo(headerAccount: String, getUserInfoParam: GetUserInfoParam): GetUserInfoResp {
        // Like login, this casts executeSmbCall's value to GetUserInfoResp and passes true.
        return RetrofitHelper.executeSmbCall(
            smbCommonApi.getUserInfo(headerAccount, getUserInfoParam),
            true
        ) as GetUserInfoResp
    }



}
