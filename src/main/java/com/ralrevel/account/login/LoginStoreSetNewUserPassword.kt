/*
 * Passes the new password parameters to the adapter's setPass call, returning null when
 * SmbAdapterImpl.get() returns null.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.SetPassParam
import com.ralrevel.account.projson.SmbAdapterImpl

fun setNewUserPasswordRequest(params: SetPassParam): CommonResp<Any>? {
    return SmbAdapterImpl.get()?.setPass(params)
}
