/*
 * Hands the captcha bean to the suspending callback and awaits it.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CaptchaBean

suspend fun forwardCaptcha(bean: CaptchaBean, callback: suspend (CaptchaBean) -> Unit) {
    return callback.invoke(bean)
}
