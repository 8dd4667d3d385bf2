/*
 * Sends a one-login request through the adapter, pairing the access token with the store's unique
 * code.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.TokenBean
import com.ralrevel.account.projson.SmbAdapterImpl

fun oneLoginRequest(accessToken: String, store: LoginStore): CommonResp<TokenBean>? {
    // Yields null without sending anything when SmbAdapterImpl.get() returns null.
    return SmbAdapterImpl.get()?.oneLogin(accessToken, store.uniqueCode)
}
