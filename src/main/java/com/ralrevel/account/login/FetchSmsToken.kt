/*
 * Requests an SMS token for a telephone number and verification code, adding uniqueCode read from
 * the given LoginStore.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.TokenBean
import com.ralrevel.account.projson.SmbAdapterImpl

suspend fun fetchSmsToken(telephone: String, verifyCode: String, store: LoginStore): CommonResp<TokenBean>? {
    return SmbAdapterImpl.get()?.getSmsToken(telephone, verifyCode, store.uniqueCode)
}
