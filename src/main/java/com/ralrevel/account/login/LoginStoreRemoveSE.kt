/*
 * Forwards the removal parameters to the adapter's removeSE call, returning null when
 * SmbAdapterImpl.get() returns null.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.RemoveAllSEParam
import com.ralrevel.account.projson.SmbAdapterImpl

fun removeSERequest(params: RemoveAllSEParam): CommonResp<Any>? {
    return SmbAdapterImpl.get()?.removeSE(params)
}
