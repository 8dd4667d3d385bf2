/*
 * Offers phone-number validation two ways: a function object that holds its parameters for later
 * use, and an internal function that takes them directly.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.ValidTelephoneParam
import com.ralrevel.account.projson.SmbAdapterImpl

/**
 * 校验手机号
 */
class ValidTelephoneRequest(private val params: ValidTelephoneParam) : suspend () -> CommonResp<Any>? {
    /**
     * Yields null with no request sent when SmbAdapterImpl.get() returns null.
     */
    override suspend operator fun invoke(): CommonResp<Any>? = SmbAdapterImpl.get()?.validPhone(params)
}

/**
 * 验证手机号有效性
 */
internal suspend fun validTelephoneRequest(params: ValidTelephoneParam): CommonResp<Any>? =
    SmbAdapterImpl.get()?.validPhone(params)
