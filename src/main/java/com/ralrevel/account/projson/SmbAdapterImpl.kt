/*
 * Implements the account adapter by forwarding each operation to a Retrofit-generated ISmbUserApi
 * service and running the resulting call through RetrofitHelper.executeCall. The service proxy is
 * built once, on the first request, from the shared ApiClient's Retrofit instance, and every
 * method reuses it after that. Each method unwraps the executed response with !!, so a null result
 * becomes a NullPointerException instead of a null return. Callers share one instance through the
 * synchronized companion get(), and they need not call init first.
 */
package com.ralrevel.account.projson

import com.talberel.autonet.smbaccountandroid.ISmbUserApi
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
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.RetrofitHelper

class SmbAdapterImpl : ISmbAdapter {
    /**
     * Built by lazy, which synchronizes the first access by default, so concurrent first requests
     * still create only one proxy. ApiClient must be ready by the first request, not by
     * construction time.
     */
    private val mIImuApi: ISmbUserApi by lazy {
        ApiClient.get().retrofit().create(ISmbUserApi::class.java)
    }

    override fun getCaptcha(): CommonResp<CaptchaBean> {
        // Same pattern as every request below: build the call from the service, execute it with
        // the flag true, and assert a non-null response. Exceptions from executeCall are not
        // caught here.
        return RetrofitHelper.executeCall(mIImuApi.getCaptcha(), true)!!
    }

    override fun checkCaptcha(req: CheckCaptchaParam):CommonResp<CheckCaptchaBean>{
        return RetrofitHelper.executeCall(mIImuApi.checkCaptcha(req), true)!!
    }

    override fun loginGetValidCode(req: LoginGetValidCodeParam):CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.loginGetValidCode(req), true)!!
    }

    override fun loginValidCode(req: LoginValidCodeParam):CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.loginValidCode(req), true)!!
    }

    /**
     * Narrows the interface's declared Exception to BusinessException on the JVM signature, so
     * Java code holding the concrete type must handle that checked exception instead.
     */
    @Throws(BusinessException::class)
    override fun getIdenCode(req: GetIdenCodeParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.getIdenCode(req), true)!!
    }

    override fun forgetValidCode(req: ForgetValidCodeParam): CommonResp<ForgetValidCodeBean>{
        return RetrofitHelper.executeCall(mIImuApi.forgetValidCode(req), true)!!
    }

    override fun customValidCode(req: CustomValidCodeParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.customValidCode(req), true)!!
    }

    override fun getSmsToken(telephone: String, msgCode: String, uniqueCode: String): CommonResp<TokenBean>{
        return RetrofitHelper.executeCall(mIImuApi.getSmsToken(telephone, msgCode, uniqueCode), true)!!
    }

    /**
     * Only username is copied into a fresh map, so a GetSaltParam with username alice becomes the
     * single entry username → alice, and no other field of the param is sent.
     */
    override fun getSalt(req: GetSaltParam): CommonResp<GetSaltBean>{
        val map = mutableMapOf<String, String>()
        map["username"] = req.username
        return RetrofitHelper.executeCall(mIImuApi.getSalt( map), true)!!
    }

    override fun getOauth(map: @JvmSuppressWildcards Map<String, String>): CommonResp<TokenBean>{
        return RetrofitHelper.executeCall(mIImuApi.getOauth( map), true)!!
    }

    override fun oneLogin(accessToken: String, uniqueCode: String): CommonResp<TokenBean>{
        // Maps to the service's oneLoginToken, passing both strings in the same order.
        return RetrofitHelper.executeCall(mIImuApi.oneLoginToken(accessToken, uniqueCode), true)!!
    }

    override fun login(req: LoginParam): CommonResp<UserBean>{
        return RetrofitHelper.executeCall(mIImuApi.login(req), true)!!
    }

    override fun revokeToken(req: @JvmSuppressWildcards Map<String, String>): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.revokeToken(req), true)!!
    }

    override fun removeSE(req: RemoveAllSEParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.removeAllSE(req), true)!!
    }

    override fun openTerminal(req: OpenTerminalManagerParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.openTerminalManager(req), true)!!
    }

    override fun getPublicKey(): CommonResp<String>{
        return RetrofitHelper.executeCall(mIImuApi.getPublickey(), true)!!
    }

    override fun resetPass(req: ResetPassParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.resetPass(req), true)!!
    }

    override fun validPhone(req: ValidTelephoneParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.validTelephone(req), true)!!
    }

    override fun setPass(req: SetPassParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.setPass(req), true)!!
    }

    override fun updateTelephone(req: PdateTelephoneParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.pdateTelephone(req), true)!!
    }

    override fun thirdPlatformToken(map: @JvmSuppressWildcards Map<String, String>): CommonResp<TokenBean>{
        return RetrofitHelper.executeCall(mIImuApi.thirdPlatformToken(map), true)!!
    }

    override fun thirdPlatformBind(req: ThirdPlatformBindParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.thirdPlatformBind(req), true)!!
    }

    override fun thirdPlatformUnbind(req: ThirdPlatformUnbindParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.thirdPlatformUnbind(req), true)!!
    }

    override fun getValidCode(req: GetValidCodeParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.getValidCode(req), true)!!
    }

    /**
     * Like getIdenCode, it exposes BusinessException to Java callers of the concrete class.
     */
    @Throws(BusinessException::class)
    override fun checkValidCode(req: CheckValidCodeParam): CommonResp<CheckValidCodeBean>{
        return RetrofitHelper.executeCall(mIImuApi.checkValidCode(req), true)!!
    }

    override fun registOrResetGetValidCode(req: RegistOrResetGetValidCodeParam): CommonResp<ForgetValidCodeBean>{
        return RetrofitHelper.executeCall(mIImuApi.registOrResetGetValidCode(req), true)!!
    }

    override fun updatePwd(req: UpdatePwdParam): CommonResp<Any>{
        return RetrofitHelper.executeCall(mIImuApi.updatePwd(req), true)!!
    }

    /**
     * Empty: the lazy field already covers setup, so nothing depends on this being called.
     */
    override fun init() {

    }

    override fun unInit() {
    }

    companion object {
        /**
         * Holds the shared adapter once it has been created. Nothing here ever resets it,
         * including unInit.
         */
        private var instance: SmbAdapterImpl? = null

        /**
         * Not synchronized itself. It is private and reached only through get(), whose lock makes
         * the null check and the store one step: the first call finds null, builds an adapter and
         * stores it, and every later call returns that stored adapter.
         */
        private fun getInstance() =
            instance ?: SmbAdapterImpl().also {
                instance = it
            }

        /**
         * Locks on the companion object, so two threads calling get() at once still receive the
         * same instance.
         */
        @Synchronized
        fun get(): SmbAdapterImpl{
            return getInstance()
        }
    }

}
