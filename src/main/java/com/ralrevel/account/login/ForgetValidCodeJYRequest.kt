/*
 * Sends register-or-reset valid-code parameters through the adapter's registOrResetGetValidCode,
 * and the response is typed with ForgetValidCodeBean, the same bean that forgetValidCodeRequest
 * returns.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeBean
import com.talberel.autonet.smbaccountandroid.bean.RegistOrResetGetValidCodeParam
import com.ralrevel.account.projson.SmbAdapterImpl

fun forgetValidCodeJYRequest(
    params: RegistOrResetGetValidCodeParam
): CommonResp<ForgetValidCodeBean>? {

    // Returns null when get() gives no adapter.
    return SmbAdapterImpl.get()?.registOrResetGetValidCode(params)
}
