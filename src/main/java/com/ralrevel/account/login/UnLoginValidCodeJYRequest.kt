/*
 * Packages a get-valid-code request and its parameters as a suspend function object, so a caller
 * can run it later with no arguments.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.GetValidCodeParam
import com.ralrevel.account.projson.SmbAdapterImpl

/**
 * 未登录前获取验证码接口
 */
class UnLoginValidCodeJYRequest(private val params: GetValidCodeParam) : suspend () -> CommonResp<Any>? {
    /**
     * Yields null without sending a request when SmbAdapterImpl.get() returns null.
     */
    override suspend operator fun invoke(): CommonResp<Any>? = SmbAdapterImpl.get()?.getValidCode(params)
}
