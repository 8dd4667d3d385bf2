/*
 * Ignores the user information and only awaits the supplied suspend callback.
 */
package com.ralrevel.account.login

import com.galtedex.protocol.router.login.UserInfo

suspend fun getUserInformationCallback(userInfo: UserInfo, _callback: suspend () -> Unit) {
    _callback.invoke()
}
