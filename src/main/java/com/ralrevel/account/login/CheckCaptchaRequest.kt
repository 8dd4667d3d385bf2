/*
 * Forwards a captcha check parameter to the adapter's checkCaptcha and returns the wrapped
 * response.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaBean
import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaParam
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.ralrevel.account.projson.SmbAdapterImpl

fun checkCaptchaRequest(
    param: CheckCaptchaParam
): CommonResp<CheckCaptchaBean>? {
    // Yields null when get() gives no adapter.
    return SmbAdapterImpl.get()?.checkCaptcha(param)
}
