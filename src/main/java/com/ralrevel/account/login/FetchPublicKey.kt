/*
 * Fetches the public key string through the adapter, or null without one.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.ralrevel.account.projson.SmbAdapterImpl

suspend fun fetchPublicKey(): CommonResp<String>? {
    return SmbAdapterImpl.get()?.getPublicKey()
}
