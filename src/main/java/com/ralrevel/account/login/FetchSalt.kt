/*
 * Fetches salt for the given parameter through the adapter singleton.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.GetSaltBean
import com.talberel.autonet.smbaccountandroid.bean.GetSaltParam
import com.ralrevel.account.projson.SmbAdapterImpl

suspend fun fetchSalt(param: GetSaltParam): CommonResp<GetSaltBean>? {
    // The safe call skips getSalt and yields null when get() returns null.
    return SmbAdapterImpl.get()?.getSalt(param)
}
