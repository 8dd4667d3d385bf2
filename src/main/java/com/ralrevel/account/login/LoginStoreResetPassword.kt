/*
 * Passes the reset parameters to the adapter's resetPass call, returning null when
 * SmbAdapterImpl.get() returns null.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.ResetPassParam
import com.ralrevel.account.projson.SmbAdapterImpl

fun resetPasswordRequest(params: ResetPassParam): CommonResp<Any>? {
    return SmbAdapterImpl.get()?.resetPass(params)
}
