/*
 * Emits true to mIsLoginSuccess, then calls notifyUserChange.
 */
package com.ralrevel.account.login

import com.galtedex.protocol.router.login.UserInfo

suspend fun LoginViewModel.onIsLoginedSuccess(info: UserInfo){
    mIsLoginSuccess.emit(true)
    notifyUserChange()
}
