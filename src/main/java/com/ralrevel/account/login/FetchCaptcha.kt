/*
 * Fetches a captcha response through the adapter singleton, returning null when no adapter
 * instance is available.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CaptchaBean
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.ralrevel.account.projson.SmbAdapterImpl

suspend fun fetchCaptcha(): CommonResp<CaptchaBean>? {
    return SmbAdapterImpl.get()?.getCaptcha()
}
