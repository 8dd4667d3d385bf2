/*
 * Sends GetValidCodeParam through the adapter's getValidCode, and the response payload is typed
 * Any.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.GetValidCodeParam
import com.ralrevel.account.projson.SmbAdapterImpl

fun updateValidCodeJYRequest(
    params: GetValidCodeParam
): CommonResp<Any>? {
    // Returns null when get() gives no adapter.
    return SmbAdapterImpl.get()?.getValidCode(params)
}
