/*
 * Passes the parameter map to the adapter's token revocation, giving null when
 * SmbAdapterImpl.get() returns null.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.ralrevel.account.projson.SmbAdapterImpl

fun revokeTokenRequest(paramMap: Map<String, String>):CommonResp<Any>?{
    return SmbAdapterImpl.get()?.revokeToken(paramMap)
}
