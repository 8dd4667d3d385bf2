/*
 * Sends a third-party unbind request through SmbAdapterImpl with the given parameters, returning
 * null without sending when SmbAdapterImpl.get() is null.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.ThirdPlatformUnbindParam
import com.ralrevel.account.projson.SmbAdapterImpl

internal class WeixinUnbindRequest(
    private val params: ThirdPlatformUnbindParam
) {
    suspend fun send(): CommonResp<Any>? {
        return SmbAdapterImpl.get()?.thirdPlatformUnbind(params)
    }
}
