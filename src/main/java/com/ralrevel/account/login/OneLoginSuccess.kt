/*
 * Dismisses loading, emits true to mIsLoginSuccess, opens the main activity, then calls
 * notifyUserChange.
 */
package com.ralrevel.account.login

import com.galtedex.protocol.router.login.UserInfo

suspend fun LoginViewModel.onOneLoginSuccess(info: UserInfo){
    dismissLoading()
    mIsLoginSuccess.emit(true)
    toMainActivity()
    notifyUserChange()
    // Only first logins also open the new-user activity.
    if(info.loginFirst){
        toNewUserActivity()
    }
}
