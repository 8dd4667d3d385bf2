/*
 * Forwards the bean to the callback as is, so a null bean is passed through too.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.ForgetValidCodeBean

suspend fun forgetValidCodeCallback(bean: ForgetValidCodeBean?, callback: suspend (ForgetValidCodeBean?) -> Unit) {
    callback.invoke(bean)
}
