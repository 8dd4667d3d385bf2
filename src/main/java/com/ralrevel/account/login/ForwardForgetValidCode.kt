/*
 * Hands the ForgetValidCodeBean to the suspending callback, suspending until the callback
 * finishes.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeBean

suspend fun forwardForgetValidCode(bean: ForgetValidCodeBean, callback: suspend (ForgetValidCodeBean) -> Unit) {
    return callback.invoke(bean)
}
