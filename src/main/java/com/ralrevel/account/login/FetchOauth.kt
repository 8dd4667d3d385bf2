/*
 * Sends the map to the adapter's OAuth call; the result is null whenever get() returns null.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.TokenBean
import com.ralrevel.account.projson.SmbAdapterImpl

suspend fun fetchOauth(map: Map<String, String>): CommonResp<TokenBean>? {
    return SmbAdapterImpl.get()?.getOauth(map)
}
