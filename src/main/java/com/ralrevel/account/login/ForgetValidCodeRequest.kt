/*
 * Passes forget valid-code parameters to the adapter's forgetValidCode and returns a
 * ForgetValidCodeBean response, a bean type that forgetValidCodeCallback accepts.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeBean
import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeParam
import com.ralrevel.account.projson.SmbAdapterImpl

fun forgetValidCodeRequest(
    params: ForgetValidCodeParam
): CommonResp<ForgetValidCodeBean>? {

    // Returns null if no adapter is available.
    return SmbAdapterImpl.get()?.forgetValidCode(params)
}
