/*
 * Stores the user and optional token through LoginStore, then forwards the returned UserInfo to
 * the callback.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.TokenBean
import com.talberel.autonet.smbaccountandroid.bean.UserBean
import com.galtedex.protocol.router.login.UserInfo

suspend fun forwardUserInformation(
    bean: UserBean,
    callback: suspend (UserInfo) -> Unit,
    store: LoginStore,
    tokenBean: TokenBean?
) {
    // Saving completes before the callback runs; a null tokenBean is passed to saveUser as is.
    val saveUser = store.saveUser(bean, tokenBean)
    saveUser.let { callback.invoke(it) }
}
