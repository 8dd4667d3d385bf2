/*
 * Passes the bean unchanged to the suspending callback within the caller's coroutine.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaBean

suspend fun checkCaptchaCallback(bean: CheckCaptchaBean, callback: suspend (CheckCaptchaBean) -> Unit) {
    callback.invoke(bean)
}
