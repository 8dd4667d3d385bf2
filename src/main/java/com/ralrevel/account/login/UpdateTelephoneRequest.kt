/*
 * Packages a phone-number change request and its parameters as a suspend function object that a
 * caller can run later.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.PdateTelephoneParam
import com.ralrevel.account.projson.SmbAdapterImpl

/**
 * 更换手机号接口
 */
class UpdateTelephoneRequest(private val params: PdateTelephoneParam) : suspend () -> CommonResp<Any>? {
    /**
     * A null adapter from SmbAdapterImpl.get() gives a null result without calling
     * updateTelephone.
     */
    override suspend operator fun invoke(): CommonResp<Any>? = SmbAdapterImpl.get()?.updateTelephone(params)
}
