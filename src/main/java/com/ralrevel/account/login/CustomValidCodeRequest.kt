/*
 * Passes custom valid-code parameters to the adapter's customValidCode and returns its response,
 * typed Any.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.CustomValidCodeParam
import com.ralrevel.account.projson.SmbAdapterImpl

fun customValidCodeRequest(
    params: CustomValidCodeParam
): CommonResp<Any>? {

    // Returns null if get() gives no adapter.
    return SmbAdapterImpl.get()?.customValidCode(params)
}
