/*
 * Hands the salt bean to the suspending callback and awaits it.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.GetSaltBean

suspend fun forwardSalt(bean: GetSaltBean, callback: suspend (GetSaltBean) -> Unit) {
    return callback.invoke(bean)
}
