/*
 * Packages a password-update request and its parameters as a suspend function object that a caller
 * can run later.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.UpdatePwdParam
import com.ralrevel.account.projson.SmbAdapterImpl

/**
 * 更新密码
 */
class UpdatePasswordRequest(private val params: UpdatePwdParam) : suspend () -> CommonResp<Any>? {
    /**
     * Returns null, sending nothing, when SmbAdapterImpl.get() returns null.
     */
    override suspend operator fun invoke(): CommonResp<Any>? = SmbAdapterImpl.get()?.updatePwd(params)
}
