package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.LoginValidCodeParam
import com.ralrevel.account.projson.SmbAdapterImpl

/**
 * 未登录前获取验证码接口
 */
class UnLoginValidCodeRequest2(private val params: LoginValidCodeParam) : suspend () -> CommonResp<Any>? {
    /**
     * Returns null without sending the request when SmbAdapterImpl.get() yields no adapter, so
     * callers must handle null.
     */
    override suspend operator fun invoke(): CommonResp<Any>? = SmbAdapterImpl.get()?.loginValidCode(params)
}
